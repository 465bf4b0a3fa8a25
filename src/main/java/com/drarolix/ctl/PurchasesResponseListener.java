package com.drarolix.ctl;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to one of the two purchase queries that GoogleAppStore.requestPurchases starts; both share
 * the counter and the list.
 */
public final class PurchasesResponseListener {
    private final GoogleAppStore store;
    private final int[] results;
    private final ArrayList activePurchases;

    public PurchasesResponseListener(GoogleAppStore store, int[] results, ArrayList activePurchases, int tag) {
        this.store = store;
        this.results = results;
        this.activePurchases = activePurchases;
    }

    public void onQueryPurchasesResponse(L0.e result, List purchases) {
        GoogleAppStore.invokeRequestPurchases(store, results, activePurchases, result, purchases);
    }
}
