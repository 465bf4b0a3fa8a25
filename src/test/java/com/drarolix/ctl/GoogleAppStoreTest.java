/*
 * Drives the Play Store bridge under Robolectric. A shadow app store records each callback the
 * bridge sends as one text line in a shared list, and an engine helper installs a scripted billing
 * service and dispatches text commands to the store. Tests compare that callback list, the store
 * status and the lines logged under tag AW. PaidService overrides paid() to return true, while the
 * base service leaves purchases ending in state 3 without a token. start prepares a store with
 * known product details and clears callbacks, so each test sees only its own lines.
 */
package com.drarolix.ctl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingService;
import com.drarolix.ctl.engine.Engine;
import com.drarolix.ctl.engine.ShadowAppStore;
import com.drarolix.ctl.util.AWAppStoreProduct;
import com.drarolix.ctl.util.AWAppStorePurchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import L0.g_2;
import L0.h_2;
import L0.i_2;
import L0.j_2;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.drarolix.ctl", shadows = ShadowAppStore.class)
public class GoogleAppStoreTest {
    /**
     * This is the shadow's static list itself, so clearing it before each test keeps one test's
     * callbacks out of the next.
     */
    private final List<String> callbacks = ShadowAppStore.callbacks;
    private AWActivity activity;

    /** The Play Store's billing service as it answers for a user who pays. */
    static class PaidService extends BillingService {
        /**
         * Answering true makes purchase flows end owned, in state 1 with a token.
         */
        @Override
        protected boolean paid() {
            return true;
        }
    }

    /**
     * Builds and starts a fresh activity for each test, so the store name and the started intents
     * the tests read belong to that test alone.
     */
    @Before
    public void launch() {
        callbacks.clear();
        activity = Robolectric.buildActivity(AWActivity.class).setup().get();
    }

    /**
     * The billing service must be installed before the store is built, since a store built without
     * one fails setup. The details command carries two comma-separated lists divided by one space,
     * and the second holds subscription identifiers with an optional plan in brackets. Callbacks
     * from setup and from that request are dropped.
     */
    private GoogleAppStore start(BillingService service) throws Exception {
        Engine.installPlayStore(activity.getApplication(), service);
        GoogleAppStore store = new GoogleAppStore();
        Engine.call(store, "requestDetails coins_100,gold_pack vip[monthly],club");
        callbacks.clear();
        return store;
    }

    private List<String> log() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AW")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void detailsRequestedBeforeSetupAreReplayedOnceAfterIt() throws Exception {
        Engine.installPlayStore(activity.getApplication(), new BillingService());
        GoogleAppStore store = new GoogleAppStore();
        // Before the setup reply the status says so, and the details request below gets its
        // answers only once setup has completed.
        assertEquals("Setup not responded", store.getStatus());
        Engine.call(store, "requestDetails coins_100,gold_pack vip[trial]");
        // Two productList lines arrive: the first holds coins_100 alone, and the second adds vip's
        // monthly and yearly plans even though the request named vip[trial]. gold_pack appears in
        // neither line. Prices come both as text and in millionths, e.g. $0.99 as 990000.
        assertEquals(Arrays.asList(
                "productList true [coins_100 \"100 Coins\" $0.99 990000]",
                "productList true [coins_100 \"100 Coins\" $0.99 990000, vip[monthly] \"VIP\" $4.99 4990000, "
                        + "vip[yearly] \"VIP\" $39.99 39990000]",
                "purchaseList []"), callbacks);
        // Setup also records the store's name on the activity.
        assertEquals("google", activity.appStoreName);
        assertEquals("OK", store.getStatus());
        assertTrue(store.canMakePayments() && store.supportsSubscriptions());
        Engine.settle();
        // After Engine.settle() the list still holds three lines, so the early request was
        // answered only once.
        assertEquals(3, callbacks.size());
    }

    @Test
    public void withoutPlayStoreSetupFailsAndDetailsStayParked() throws Exception {
        GoogleAppStore store = new GoogleAppStore();
        Engine.call(store, "requestDetails coins_100 -");
        // With no billing service installed, setup fails with this message, payments are off, and
        // the details request yields no callback.
        assertEquals("Setup failed: Billing service unavailable on device.", store.getStatus());
        assertFalse(store.canMakePayments());
        assertTrue(callbacks.isEmpty());
    }

    @Test
    public void unpaidPurchasesAreCancelledAndNothingIsOwned() throws Exception {
        GoogleAppStore store = start(new BillingService());
        Engine.call(store, "purchaseProduct coins_100");
        Engine.call(store, "purchaseProduct gold_pack");
        Engine.call(store, "purchaseSubscription vip[monthly] false");
        Engine.call(store, "restorePurchases");
        Engine.call(store, "onPower false");
        // Only three lines result. coins_100 and vip each end in state 3 with a null token, the
        // subscription reported under vip without its plan, and there is one empty purchase list;
        // the gold_pack purchase leaves no line.
        assertEquals(Arrays.asList("purchaseState 3 coins_100 state 3 token null",
                "purchaseState 3 vip state 3 token null", "purchaseList []"), callbacks);
    }

    @Test
    public void paidPurchaseIsOwnedAndAcknowledged() throws Exception {
        GoogleAppStore store = start(new PaidService());
        Engine.call(store, "purchaseProduct coins_100");
        // The token token-1-coins_100 shown here is the one the next command acknowledges.
        assertEquals("purchaseState 1 coins_100 state 1 token token-1-coins_100", callbacks.get(0));
        Engine.call(store, "acknowledgePurchase token-1-coins_100");
        assertTrue(log().contains("GoogleAppStore: Purchase acknowledgement successful."));
        // onPower true then publishes the purchase list, where the purchase now carries the
        // acknowledged mark.
        Engine.call(store, "onPower true");
        assertEquals("purchaseList [coins_100 state 1 token token-1-coins_100 acknowledged]", callbacks.get(1));
    }

    @Test
    public void subscriptionUpgradeReplacesTheCurrentSubscription() throws Exception {
        GoogleAppStore store = start(new PaidService());
        Engine.call(store, "purchaseSubscription vip[monthly] false");
        Engine.call(store, "requestPurchases");
        Engine.call(store, "purchaseSubscription club true");
        Engine.call(store, "requestPurchases");
        // Buying club with the flag true leaves only club in the next purchase list, with vip
        // gone.
        assertEquals(Arrays.asList("purchaseState 1 vip state 1 token token-1-vip",
                "purchaseList [vip state 1 token token-1-vip]",
                "purchaseState 1 club state 1 token token-1-club",
                "purchaseList [club state 1 token token-1-club]"), callbacks);
    }

    @Test
    public void upgradeWithoutCurrentSubscriptionIsRefused() throws Exception {
        GoogleAppStore store = start(new PaidService());
        // Without a current subscription, the upgrade request throws IllegalArgumentException out
        // of Engine.call.
        assertThrows(IllegalArgumentException.class, () -> Engine.call(store, "purchaseSubscription club true"));
    }

    @Test
    public void acknowledgeNeedsAToken() throws Exception {
        GoogleAppStore store = start(new BillingService());
        // A null token throws when the method is called directly. Through Engine, the command
        // without a token and the unknown token-9 are only logged, and the test checks that both
        // failure messages appear.
        assertThrows(IllegalArgumentException.class, () -> store.acknowledgePurchase(null));
        Engine.call(store, "acknowledgePurchase");
        Engine.call(store, "acknowledgePurchase token-9");
        assertTrue(log().contains("GoogleAppStore: Purchase acknowledgement failed: Invalid purchase token."));
        assertTrue(log().contains("GoogleAppStore: Purchase acknowledgement failed: Item is not owned by the user."));
    }

    @Test
    public void storePageOpensInThePlayStore() throws Exception {
        GoogleAppStore store = start(new BillingService());
        Engine.call(store, "showStorePage com.example.game");
        // The store page opens in the Play Store app package, with a details address whose
        // referrer is the URL-encoded utm_source=crosssell.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game&referrer=utm_source%3Dcrosssell",
                intent.getDataString());
    }

    @Test
    public void failedFlowsReportTheirCodesText() throws Exception {
        GoogleAppStore store = start(new BillingService());
        Engine.call(store, "purchaseProduct coins_100");
        callbacks.clear();
        // onPurchasesUpdated gets codes 7, -1 and 0, each with a null purchase list. Each gives
        // state 4 for the pending coins_100, and codes 7 and -1 each get their own message. Code 0
        // without purchases falls to the generic failure text.
        store.onPurchasesUpdated(new L0.e(7, ""), null);
        store.onPurchasesUpdated(new L0.e(-1, ""), null);
        store.onPurchasesUpdated(new L0.e(0, ""), null);
        Engine.settle();
        assertEquals(Arrays.asList(
                "purchaseState 4 coins_100 state 4 token null \"Sorry, this item is already owned. Please restart the app to "
                        + "restore it, or send us a message to investigate\"",
                "purchaseState 4 coins_100 state 4 token null \"Sorry, we have lost our connection to the Play Store. Please "
                        + "check your network connection, restart the app and try again\"",
                "purchaseState 4 coins_100 state 4 token null \"Sorry, the request to purchase this product from the Play "
                        + "Store has failed\""), callbacks);
    }

    @Test
    public void purchaseListIsPublishedOnlyAfterBothQueries() throws Exception {
        GoogleAppStore store = start(new BillingService());
        // The listener is built with a one-element counter array and an empty list. It publishes
        // nothing after the first reply and publishes once after the second. That list shows only
        // a, with state 1, an empty token and the acknowledged mark, although no such fields were
        // given.
        PurchasesResponseListener listener = new PurchasesResponseListener(store, new int[1], new ArrayList(), 0);
        listener.onQueryPurchasesResponse(L0.t_2.i, Collections.singletonList(new Purchase("{\"productId\":\"a\"}")));
        Engine.settle();
        assertTrue(callbacks.isEmpty());
        listener.onQueryPurchasesResponse(L0.t_2.j, Collections.singletonList(new Purchase("{\"productId\":\"b\"}")));
        Engine.settle();
        assertEquals(Collections.singletonList("purchaseList [a state 1 token  acknowledged]"), callbacks);
    }

    @Test
    public void purchasesMapStateTokenAndOrder() throws Exception {
        GoogleAppStore store = start(new BillingService());
        // The first purchase names two product ids and becomes two entries, so there are three in
        // all. Its state 4 maps to 2, its empty orderId to null, and its missing acknowledged
        // field to true. The second purchase's state 0 maps to 1, and its token field is used
        // instead of purchaseToken.
        List<AWAppStorePurchase> purchases = store.convertToAWAppStorePurchases(Arrays.asList(
                new Purchase("{\"productIds\":[\"a\",\"b\"],\"purchaseState\":4,\"purchaseToken\":\"pt\",\"orderId\":\"\"}"),
                new Purchase("{\"productId\":\"c\",\"purchaseState\":0,\"token\":\"t\",\"purchaseToken\":\"pt\","
                        + "\"orderId\":\"GPA.1\",\"acknowledged\":false}")));
        assertEquals(3, purchases.size());
        assertEquals("b", purchases.get(1).sku);
        assertEquals(2, purchases.get(1).purchaseState);
        assertEquals("pt", purchases.get(1).purchaseToken);
        assertNull(purchases.get(1).orderId);
        assertTrue(purchases.get(1).isAcknowledged);
        assertEquals(1, purchases.get(2).purchaseState);
        assertEquals("t", purchases.get(2).purchaseToken);
        assertFalse(purchases.get(2).isAcknowledged);
    }

    @Test
    public void subscriptionIdentifiersSplitIntoProductAndPlan() throws Exception {
        GoogleAppStore store = start(new BillingService());
        // A trailing bracketed part splits off as the plan, with dots kept in the product part. No
        // brackets gives a single element, and a hyphen inside the brackets leaves the whole
        // string as one element.
        assertArrayEquals(new String[] {"gold.monthly", "trial"}, store.splitSubscriptionIdentifier("gold.monthly[trial]"));
        assertArrayEquals(new String[] {"gold"}, store.splitSubscriptionIdentifier("gold"));
        assertArrayEquals(new String[] {"gold[a-b]"}, store.splitSubscriptionIdentifier("gold[a-b]"));
    }

    /**
     * Builds an offer from a base plan id, an offer id that may be null, a token and tags, with
     * one pricing phase per price, each labelled with a dollar sign and the raw amount.
     */
    private static i_2 offer(String basePlan, String offerId, String token, List<String> tags, long... prices) {
        ArrayList<g_2> phases = new ArrayList<>();
        for (long price : prices) {
            phases.add(new g_2("$" + price, price));
        }
        return new i_2(basePlan, offerId, token, new h_2(phases), tags);
    }

    @Test
    public void leastPricedOfferIsChosenWithinThePlan() throws Exception {
        GoogleAppStore store = start(new BillingService());
        j_2 product = new j_2("vip", "subs", "VIP", "", null, Arrays.asList(
                offer("monthly", null, "base", Collections.emptyList(), 4990000),
                offer("monthly", "trial", "trial", Collections.emptyList(), 0, 4990000),
                offer("yearly", null, "yearly", Collections.emptyList(), 0),
                offer("weekly", null, "weekly", Collections.emptyList(), 990000)));
        // With no plan named, the monthly trial offer is picked rather than yearly's single
        // zero-priced phase, so the pick stays within monthly. Naming weekly picks weekly's only
        // offer, and an unknown plan throws NullPointerException. Each check compares against the
        // chosen offer's token.
        assertEquals("trial", store.getPurchaseParams(product, null).a.get(0).b);
        assertEquals("weekly", store.getPurchaseParams(product, "weekly").a.get(0).b);
        assertThrows(NullPointerException.class, () -> store.getPurchaseParams(product, "daily"));
    }

    @Test
    public void onlyBasePlansBecomeProductsNamedByPlanWhenTaggedV5() throws Exception {
        GoogleAppStore store = start(new BillingService());
        j_2 product = new j_2("vip", "subs", "VIP", "All levels", null, Arrays.asList(
                offer("monthly", null, "m", Arrays.asList("v5"), 990000, 4990000),
                offer("monthly", "trial", "t", Arrays.asList("v5"), 0),
                offer("yearly", null, "y", Collections.emptyList(), 39990000)));
        // Only offers without an offer id become products, so there are two. The monthly plan,
        // tagged v5, is named vip[monthly] and priced at its last phase, 4990000. The untagged
        // yearly plan keeps the plain identifier vip.
        List<AWAppStoreProduct> products = store.convertToAWAppStoreProducts(product);
        assertEquals(2, products.size());
        assertEquals("vip[monthly]", products.get(0).identifier);
        assertEquals(4990000, products.get(0).rawPrice);
        assertEquals("vip", products.get(1).identifier);
    }
}
