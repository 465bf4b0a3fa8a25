/*
 * Base for store adapters that the native engine creates and calls through the @Keep methods, so
 * shrinking tools leave those names intact. Subclasses report back to the engine through the
 * native callbacks. Billing and subscription support are cached in the activity's private
 * preferences, read in the constructor and written whenever a subclass sets them. If no activity
 * exists, both flags start false and writes reach only the fields. A new adapter therefore starts
 * from the last stored answers, until the store confirms them again.
 */
package com.drarolix.ctl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.drarolix.ctl.util.AWAppStorePurchase;
import com.drarolix.ctl.util.AWPreferencesHandler;
import com.drarolix.ctl.util.AWTools;

/**
 * Base of the app's store adapters, which the native engine creates and calls. Results go back to
 * the engine through the native callbacks. Whether billing and subscriptions are supported is
 * cached in the activity's preferences, so a new adapter starts from the last known answer.
 */
public abstract class AppStore {
    private static final String CACHE = "AppStore";
    private boolean billingSupported;
    private boolean subscriptionsSupported;

    /**
     * Runs on every construction, so the cached answers must be in place before the engine first
     * asks canMakePayments.
     */
    protected AppStore() {
        SharedPreferences cache = cache();
        if (cache != null) {
            billingSupported = cache.getBoolean("billingSupported", false);
            subscriptionsSupported = cache.getBoolean("subscriptionsSupported", false);
        }
    }

    protected native void nativeOnReceivedProductList(boolean success, Object[] products);

    protected static native void nativeOnPurchaseStateChange(int state, AWAppStorePurchase purchase, String error);

    protected static native void nativeOnReceivedPurchaseList(Object[] purchases);

    @Keep
    public boolean canMakePayments() {
        return billingSupported;
    }

    @Keep
    public boolean supportsSubscriptions() {
        return subscriptionsSupported;
    }

    /**
     * Sets the flag only to true, so the cached value is never cleared from here.
     */
    protected void setBillingSupported() {
        billingSupported = true;
        store("billingSupported", true);
    }

    protected void setSubscriptionsSupported(boolean supported) {
        subscriptionsSupported = supported;
        store("subscriptionsSupported", supported);
    }

    /**
     * Returns null while no activity has been created, so callers skip the read or write.
     */
    private static SharedPreferences cache() {
        AWActivity activity = AWTools.getActivity();
        return activity == null ? null : activity.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
    }

    private static void store(String key, boolean value) {
        SharedPreferences cache = cache();
        if (cache != null) {
            AWPreferencesHandler.apply(cache.edit().putBoolean(key, value));
        }
    }

    public abstract String getStoreName();

    @Keep
    public abstract String getStatus();

    @Keep
    public abstract void onPower(boolean poweredOn);

    @Keep
    public abstract void purchaseProduct(String productId);

    @Keep
    public abstract void purchaseSubscription(String productId, boolean isUpgrade);

    @Keep
    public abstract void requestDetails(String[] inAppSkus, String[] subSkus);

    @Keep
    public abstract void requestPurchases();

    @Keep
    public abstract void restorePurchases();
}
