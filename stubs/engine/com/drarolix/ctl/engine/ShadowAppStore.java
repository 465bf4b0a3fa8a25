/*
 * Robolectric runs these bodies in place of AppStore's methods of the same names, so each callback
 * only prints one line and appends it to the static callbacks list, which is never cleared between
 * runs in one JVM.
 */
package com.drarolix.ctl.engine;

import com.drarolix.ctl.util.AWAppStoreProduct;
import com.drarolix.ctl.util.AWAppStorePurchase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native engine's side of AppStore's native callbacks: prints each callback and
 * keeps it, as a line, in callbacks.
 */
@Implements(className = "com.drarolix.ctl.AppStore")
public class ShadowAppStore {
    public static final List<String> callbacks = new ArrayList<>();

    @Implementation
    protected void nativeOnReceivedProductList(boolean success, Object[] products) {
        received("productList " + success + " " + describe(products));
    }

    @Implementation
    protected static void nativeOnPurchaseStateChange(int state, AWAppStorePurchase purchase, String error) {
        received("purchaseState " + state + " " + describe(purchase) + (error == null ? "" : " \"" + error + "\""));
    }

    @Implementation
    protected static void nativeOnReceivedPurchaseList(Object[] purchases) {
        received("purchaseList " + describe(purchases));
    }

    private static void received(String line) {
        callbacks.add(line);
        System.out.println("engine: callback " + line);
    }

    private static String describe(Object value) {
        if (value instanceof Object[]) {
            List<String> items = new ArrayList<>();
            for (Object item : (Object[]) value) {
                items.add(describe(item));
            }
            return items.toString();
        }
        if (value instanceof AWAppStoreProduct) {
            AWAppStoreProduct product = (AWAppStoreProduct) value;
            return product.identifier + " \"" + product.title + "\" " + product.price + " " + product.rawPrice;
        }
        if (value instanceof AWAppStorePurchase) {
            AWAppStorePurchase purchase = (AWAppStorePurchase) value;
            return purchase.sku + " state " + purchase.purchaseState + " token " + purchase.purchaseToken
                    + (purchase.isAcknowledged ? " acknowledged" : "");
        }
        return String.valueOf(value);
    }
}
