/*
 * Carries a failed purchase's message code, purchase and error text, and hands them to the store
 * adapter's static dispatchPurchaseResult when a handler runs it.
 */
package com.drarolix.ctl;

import com.drarolix.ctl.util.AWAppStorePurchase;

/**
 * Hands a failed purchase to the engine on its thread.
 */
public final class PurchaseFailureTask implements Runnable {
    private final int msg;
    private final AWAppStorePurchase purchase;
    private final String errorMessage;

    public PurchaseFailureTask(int msg, AWAppStorePurchase purchase, String errorMessage) {
        this.msg = msg;
        this.purchase = purchase;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        GoogleAppStore.dispatchPurchaseResult(msg, purchase, errorMessage);
    }
}
