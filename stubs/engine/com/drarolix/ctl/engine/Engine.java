package com.drarolix.ctl.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.vending.billing.BillingService;
import com.drarolix.ctl.GoogleAppStore;

/**
 * Stand-in for the native engine's calls into the app's Java classes. Each call runs what it posts
 * to the main thread before it returns.
 */
public final class Engine {
    private Engine() {
    }

    /**
     * Registers a stand-in Play Store billing service with Robolectric's package manager, so that
     * GoogleAppStore's bind finds and connects to it.
     */
    public static void installPlayStore(Application application, BillingService service) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, info);
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), service);
    }

    /**
     * Makes one engine call on the store, written as the method's name and its arguments: product
     * lists are comma-separated, "-" for an empty one. Returns what the call returns, or null.
     */
    public static String call(GoogleAppStore store, String line) throws InterruptedException {
        String[] words = line.trim().split("\\s+");
        String result = null;
        switch (words[0]) {
            case "requestDetails":
                store.requestDetails(ids(words[1]), ids(words[2]));
                break;
            case "requestPurchases":
                store.requestPurchases();
                break;
            case "restorePurchases":
                store.restorePurchases();
                break;
            case "purchaseProduct":
                store.purchaseProduct(words[1]);
                break;
            case "purchaseSubscription":
                store.purchaseSubscription(words[1], words.length > 2 && Boolean.parseBoolean(words[2]));
                break;
            case "acknowledgePurchase":
                store.acknowledgePurchase(words.length > 1 ? words[1] : "");
                break;
            case "showStorePage":
                store.showStorePage(words[1]);
                break;
            case "getStatus":
                result = store.getStatus();
                break;
            case "onPower":
                store.onPower(Boolean.parseBoolean(words[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown engine call: " + line);
        }
        settle();
        return result;
    }

    /** Runs the main thread's posted work, waiting once for work handed to other threads. */
    public static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String[] ids(String list) {
        return list.equals("-") ? new String[0] : list.split(",");
    }
}
