/*
 * Connects the app to Google Play Billing and relays store data to the native side through
 * AppStore's native callbacks. The constructor builds the billing client and queues a task on the
 * main thread. Once setup succeeds, the store records subscription support, replays any
 * product-detail request made before setup answered, and then queries existing purchases.
 * Product-detail answers fill m_productMap, which the purchase, subscription and upgrade calls
 * later look up by id. Ids of the form base[offer] select one subscription offer.
 * m_currentPurchaseProduct remembers the last product sent to a purchase flow so that a failure
 * can be reported against its sku.
 */
package com.drarolix.ctl;

import L0.q_2;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.android.billingclient.api.Purchase;
import com.drarolix.ctl.util.AWAppStoreProduct;
import com.drarolix.ctl.util.AWAppStorePurchase;
import com.drarolix.ctl.util.AWTools;
import com.google.android.gms.internal.ads.Yj;
import com.google.android.gms.internal.play_billing.C0_2;
import com.google.android.gms.internal.play_billing.E;
import com.google.android.gms.internal.play_billing.F0_2;
import com.google.android.gms.internal.play_billing.H0_2;
import com.google.android.gms.internal.play_billing.P0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GoogleAppStore extends AppStore {
    /**
     * Set in the constructor only when an activity exists; startPurchase and the subscription task
     * check it for null before use.
     */
    private L0.a_2 m_billingClient;
    /**
     * Last setup answer. While it is null, requestDetails defers its request and getStatus reports
     * "Setup not responded".
     */
    private L0.e m_setupResult;
    /**
     * Result of the most recent product-detail response; each response overwrites it, so getStatus
     * reflects only the latest query.
     */
    private L0.e m_queryResult;
    /**
     * Product details keyed by product.c, as stored in onProductDetailsResponse. Entries are added
     * or replaced but never removed, so results from the inapp and subs queries accumulate here.
     */
    private final HashMap<String, L0.j_2> m_productMap = new HashMap<>();
    /**
     * Replaced with the shared list of a requestPurchases round once both of its queries have
     * answered; getCurrentSubscriptionToken scans it.
     */
    private ArrayList<AWAppStorePurchase> m_currentPurchaseList = new ArrayList<>();
    /**
     * Set just before a billing flow is launched, and read by onPurchasesUpdated so that a failure
     * event can carry this product's sku.
     */
    private L0.j_2 m_currentPurchaseProduct = null;
    /**
     * Static and single-valued, so only the most recent early request survives: a second call made
     * before setup answers overwrites the first.
     */
    private static DelayedDetailsRequest m_delayedRequestDetailsData;

    /**
     * Static forwarders to the private methods below; each one passes its arguments through
     * unchanged.
     */
    public static void invokePurchaseProduct(GoogleAppStore self, L0.j_2 product) {
        self.startPurchase(product);
    }
    public static void invokeShowStorePage(String bundleId) {
        openStorePage(bundleId);
    }
    public static void invokeBillingSetup(GoogleAppStore self) {
        self.startBillingSetup();
    }
    public static void dispatchPurchaseList(ArrayList list) {
        sendPurchaseList(list);
    }

    public static void dispatchPurchaseResult(int state, AWAppStorePurchase purchase, String errorString) {
        notifyPurchaseStateWithError(state, purchase, errorString);
    }

    public static void dispatchPurchaseState(int state, AWAppStorePurchase purchase) {
        notifyPurchaseState(state, purchase);
    }

    public static void invokeRequestDetails(GoogleAppStore self, L0.m_2 property, L0.m_2 property2) {
        self.queueProductDetailsRequests(property, property2);
    }

    /**
     * results is the one-element counter and purchases is the list shared by both queries of one
     * requestPurchases round.
     */
    public static void invokeRequestPurchases(GoogleAppStore self, int[] results, ArrayList purchases, L0.e result, List purchaseList) {
        self.handlePurchaseQueryResult(results, purchases, result, purchaseList);
    }

    /**
     * Returns without building a client when there is no activity. Otherwise it tags the activity
     * as "google", builds the client with this store, and queues a task carrying this store on the
     * main thread; setup is not run inline.
     */
    @Keep
    public GoogleAppStore() {
        try {
            AWActivity activity = AWTools.getActivity();
            if (activity == null) {
                return;
            }
            activity.appStoreName = "google";
            AWTools.trace(1, "Creating billing client (cached billing=" + canMakePayments() + ", subs=" + supportsSubscriptions() + ")");
            P1.i_2 builder = new P1.i_2(4);
            m_billingClient = new L0.b_2(builder, activity, this);
            AWTools.queueEventOnMain(new F2.h_2(this, 19));
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Ask Google Play to bind to the remote service.
     */
    private void startBillingSetup() {
        // Field a serves as the connection state, going by the log messages below: 1 while
        // connecting, 3 once closed, and reset to 0 after a failed bind.
        L0.b_2 billingClient = (L0.b_2) m_billingClient;

        // When already connected, success is reported at once so that onBillingSetupFinished still
        // runs its follow-up queries.
        if (billingClient.d()) {
            com.google.android.gms.internal.play_billing.o_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.j(L0.r_2.b(6));
            onBillingSetupFinished(L0.t_2.i);
            return;
        }

        // The early-return branches still call onBillingSetupFinished, so the listener receives
        // the logged result instead of waiting forever.
        if (billingClient.a == 1) {
            com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
            L0.e billingResult = L0.t_2.d;
            billingClient.i(L0.r_2.a(37, 6, billingResult));
            onBillingSetupFinished(billingResult);
            return;
        }

        if (billingClient.a == 3) {
            com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            L0.e billingResult = L0.t_2.j;
            billingClient.i(L0.r_2.a(38, 6, billingResult));
            onBillingSetupFinished(billingResult);
            return;
        }

        // The state is marked as connecting before the bind so that a second call made during the
        // bind takes the branch above.
        billingClient.a = 1;
        com.google.android.gms.internal.play_billing.o_2.d("BillingClient", "Starting in-app billing setup.");
        // A new connection object holding the client and this store is stored on the client and
        // passed to bindService below.
        billingClient.h = new q_2(billingClient, this);

        // Reason code reported when binding to the billing service fails
        int errorCode = 1;
        // Trace of errorCode: no resolved service gives 41, a resolved entry with null serviceInfo
        // keeps 1, the wrong package or a null class name gives 40, and a refused bind gives 39.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Only the first resolved service is considered.
        List<ResolveInfo> resolveInfos = billingClient.e_2.getPackageManager().queryIntentServices(intent, 0);
        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            ServiceInfo serviceInfo = resolveInfos.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                if (!"com.android.vending".equals(packageName) || className == null) {
                    com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "The device doesn't have valid Play Store.");
                    errorCode = 40;
                } else {
                    ComponentName component = new ComponentName(packageName, className);
                    Intent intentWithComponent = new Intent(intent);
                    intentWithComponent.setComponent(component);
                    intentWithComponent.putExtra("playBillingLibraryVersion", billingClient.b);
                    // A successful bind returns here. This is the only path in the method that
                    // does not call onBillingSetupFinished.
                    if (billingClient.e_2.bindService(intentWithComponent, billingClient.h, 1)) {
                        com.google.android.gms.internal.play_billing.o_2.d("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "Connection to Billing service is blocked.");
                    errorCode = 39;
                }
            }
        } else {
            errorCode = 41;
        }
        // Every failure path ends here: the state is reset to 0 so a later call can retry, and
        // t_2.c is logged with the chosen reason code and then reported.
        billingClient.a = 0;
        com.google.android.gms.internal.play_billing.o_2.d("BillingClient", "Billing service unavailable on device.");
        L0.e billingResult = L0.t_2.c;
        billingClient.i(L0.r_2.a(errorCode, 6, billingResult));
        onBillingSetupFinished(billingResult);
    }

    /**
     * Both notify helpers reach the same native callback; this one passes a null error string.
     */
    private static void notifyPurchaseState(int msg, AWAppStorePurchase purchase) {
        nativeOnPurchaseStateChange(msg, purchase, null);
    }

    private static void notifyPurchaseStateWithError(int msg, AWAppStorePurchase purchase, String errorString) {
        nativeOnPurchaseStateChange(msg, purchase, errorString);
    }

    /**
     * Opens the Play listing for bundleId with a fixed crosssell referrer, restricted to the
     * store's package. It returns silently when there is no activity, and shows a toast when no
     * activity can handle the intent.
     */
    private static void openStorePage(String bundleId) {
        try {
            Context context = AWTools.getActivity();
            if (context == null) {
                return;
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + bundleId + "&referrer=utm_source%3Dcrosssell"));
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(AWTools.getActivity(), "Failed to display page", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in this order: connection, non-empty token, the client's flag l, and then an
     * asynchronous submission with a 30000L argument. Each early failure is logged with its own
     * reason code (2, 26, 27 or 25) and then passed to onAcknowledgePurchaseResponse.
     */
    @Keep
    public final void acknowledgePurchase(String purchaseToken) {
        if (purchaseToken == null)
            throw new IllegalArgumentException("Purchase token must be set");
        // The parameter object carries the token in field b, which the emptiness check below reads
        // again.
        A1.h_2 acknowledgeParams = new A1.h_2(5);
        acknowledgeParams.b = purchaseToken;
        AWTools.trace(1, "GoogleAppStore.acknowledgePurchase");
        L0.b_2 billingClient = (L0.b_2) m_billingClient;

        if (!billingClient.d()) {
            L0.e billingResult = L0.t_2.j;
            billingClient.i(L0.r_2.a(2, 3, billingResult));
            onAcknowledgePurchaseResponse(billingResult);
        } else if (TextUtils.isEmpty(acknowledgeParams.b)) {
            com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "Please provide a valid purchase token.");
            L0.e billingResult = L0.t_2.g;
            billingClient.i(L0.r_2.a(26, 3, billingResult));
            onAcknowledgePurchaseResponse(billingResult);
        } else if (!billingClient.l) {
            L0.e billingResult = L0.t_2.b;
            billingClient.i(L0.r_2.a(27, 3, billingResult));
            onAcknowledgePurchaseResponse(billingResult);
        } else if (billingClient.h(new G1.t_2(billingClient, acknowledgeParams, this, 6), 30000L, new L0.n(billingClient, this, 1), billingClient.e()) == null) {
            L0.e billingResult = billingClient.g();
            billingClient.i(L0.r_2.a(25, 3, billingResult));
            onAcknowledgePurchaseResponse(billingResult);
        }
    }

    /**
     * Produces one record per product id, so a purchase that covers two ids yields two records
     * that share the same orderId and token.
     */
    public List<AWAppStorePurchase> convertToAWAppStorePurchases(List<Purchase> list) {
        ArrayList<AWAppStorePurchase> purchases = new ArrayList<AWAppStorePurchase>();

        for (Purchase purchase : list) {
            ArrayList<String> productIds = (ArrayList<String>) purchase.a();
            for (String productId : productIds) {
                AWAppStorePurchase awPurchase = new AWAppStorePurchase();
                awPurchase.sku = productId;
                JSONObject json = purchase.c;
                String orderId = json.optString("orderId");

                // An absent or empty orderId is stored as null rather than "".
                if (TextUtils.isEmpty(orderId)) {
                    orderId = null;
                }

                awPurchase.orderId = orderId;
                awPurchase.purchaseTime = json.optLong("purchaseTime");
                awPurchase.expiryTime = 0L;

                // A missing purchaseState defaults to 1. Every value except 4 maps to 1, and only
                // 4 maps to 2; for example 0 gives 1 and 4 gives 2.
                int stateInt = json.optInt("purchaseState", 1);
                boolean isPurchased = false;
                if (stateInt != 4) {
                    isPurchased = true;
                }
                awPurchase.purchaseState = isPurchased ? 1 : 2;

                awPurchase.isAutoRenewing = json.optBoolean("autoRenewing");
                // The "token" key is preferred, with "purchaseToken" as the fallback; if both are
                // absent, optString yields "".
                awPurchase.purchaseToken = json.optString("token", json.optString("purchaseToken"));
                // A missing "acknowledged" key counts as already acknowledged.
                awPurchase.isAcknowledged = json.optBoolean("acknowledged", true);

                purchases.add(awPurchase);
            }
        }

        return purchases;
    }

    /**
     * Builds billing-flow parameters for one product. The offer token starts from property.a().c
     * when present and is then overridden by the cheapest matching offer. It throws when the
     * product has offer details (i non-null) but no token was found; for example, an offerId that
     * matches no offer leaves the token null, and a subscription then gets the
     * NullPointerException below.
     */
    public L0.d_2 getPurchaseParams(L0.j_2 property, String str) {
        String offerToken;
        U.a_2 builder = new U.a_2(6, false);
        builder.b = property;

        if (property.a() != null) {
            property.a();
            offerToken = property.a().c;
            if (offerToken != null) {
                builder.c = offerToken;
            }
        }

        // A non-null result always wins over the token taken from property.a().
        offerToken = getLeastPricedOfferToken(property.i, str);
        if (offerToken != null) {
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }

            builder.c = offerToken;
        }

        ArrayList list = new ArrayList();
        L0.j_2 productDetails = (L0.j_2) builder.b;
        if (productDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }

        if (productDetails.i != null && (String) builder.c == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }

        // The list holds exactly this one product entry, copied into the flow builder below.
        list.add(new L0.c_2(builder));
        Yj bpBuilder = new Yj(2, false);
        F2.i_2 subscriptionUpdateParams = new F2.i_2();
        subscriptionUpdateParams.c = 0;
        subscriptionUpdateParams.b = true;

        bpBuilder.c = subscriptionUpdateParams;
        bpBuilder.b = new ArrayList(list);

        return bpBuilder.a();
    }

    /**
     * Makes two passes. The first returns the token of a subscription purchase whose state is 1;
     * failing that, the second returns any subscription purchase's token. It returns "" when none
     * exists. Purchases whose sku has no entry in m_productMap are skipped in both passes.
     */
    public String getCurrentSubscriptionToken() {
        for (AWAppStorePurchase purchase : m_currentPurchaseList) {
            L0.j_2 p = m_productMap.get(purchase.sku);

            if (p == null) {
                continue;
            }

            if (!p.d.equals("subs")) {
                continue;
            }

            if (purchase.purchaseState != 1) {
                continue;
            }

            return purchase.purchaseToken;
        }

        for (AWAppStorePurchase purchase : m_currentPurchaseList) {
            L0.j_2 p = m_productMap.get(purchase.sku);

            if (p == null) {
                continue;
            }

            if (!p.d.equals("subs")) {
                continue;
            }

            return purchase.purchaseToken;
        }

        return "";
    }

    @Override
    public String getStoreName() {
        return "google";
    }

    /**
     * Same construction as getPurchaseParams, but it also attaches the current subscription token
     * so the flow replaces that subscription.
     */
    public L0.d_2 getUpgradeParams(L0.j_2 property, String str) {
        String currentSubscriptionToken = getCurrentSubscriptionToken();
        U.a_2 builder = new U.a_2(6, false);
        builder.b = property;

        if (property.a() != null) {
            property.a();
            String offerToken = property.a().c;

            if (offerToken != null) {
                builder.c = offerToken;
            }
        }

        String offerToken = getLeastPricedOfferToken(property.i, str);
        if (offerToken != null) {

            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }

            builder.c = offerToken;
        }

        ArrayList list = new ArrayList();
        L0.j_2 productDetails = (L0.j_2) builder.b;
        if (productDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }

        if (productDetails.i != null && (String) builder.c == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }

        list.add(new L0.c_2(builder));
        Yj bpBuilder = new Yj(2, false);

        // Both checks pass a literal null as their second argument, so hasExternalTransaction is
        // false and hasOldPurchase depends only on the token. With no subscription on record the
        // token is "", so the method throws the final exception.
        boolean hasOldPurchase = (TextUtils.isEmpty(currentSubscriptionToken) && TextUtils.isEmpty(null)) ? false : true;
        boolean hasExternalTransaction = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        } else if (hasOldPurchase || hasExternalTransaction) {
            // updateInfo gathers the old token and the value 6 before they are copied into the
            // parameter object that is finally used.
            D3.r_2 updateInfo = new D3.r_2();
            updateInfo.a = currentSubscriptionToken;
            updateInfo.c = 6;
            updateInfo.b = null;

            F2.i_2 subscriptionUpdateParams = new F2.i_2();
            subscriptionUpdateParams.c = 0;
            subscriptionUpdateParams.b = true;

            bpBuilder.c = subscriptionUpdateParams;
            bpBuilder.b = new ArrayList(list);

            // This second parameter object replaces the one assigned just above, carrying the
            // token in d and 6 in c.
            F2.i_2 subscriptionUpdateParams2 = new F2.i_2();

            subscriptionUpdateParams2.d = updateInfo.a;
            subscriptionUpdateParams2.c = updateInfo.c;
            subscriptionUpdateParams2.e = updateInfo.b;

            bpBuilder.c = subscriptionUpdateParams2;

            return bpBuilder.a();
        } else {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
    }

    /**
     * Code 0 counts as success, and the checks run in order. For example, if setup returned 0 and
     * the query returned 3, the result is "Setup: <setup message>; Query failed: <query message>".
     */
    @Override
    @Keep
    public String getStatus() {
        if (m_setupResult == null)
            return "Setup not responded";

        if (m_setupResult.a != 0)
            return "Setup failed: " + m_setupResult.b;

        if (m_queryResult == null)
            return "Setup: " + m_setupResult.b + "; Query not responded";

        if (m_queryResult.a != 0)
            return "Setup: " + m_setupResult.b + "; Query failed: " + m_queryResult.b;

        return "OK";
    }

    /**
     * Success is only traced. A failure is traced and also reported as an event that carries the
     * debug message.
     */
    public void onAcknowledgePurchaseResponse(L0.e result) {
        if (result.a == 0) {
            AWTools.trace(1, "GoogleAppStore: Purchase acknowledgement successful.");
        } else {
            AWTools.trace(1, "GoogleAppStore: Purchase acknowledgement failed: " + result.b);
            HashMap<String, String> reportData = new HashMap<>();
            reportData.put("error", result.b);
            AWTools.reportEvent("GoogleAppStore.onAcknowledgePurchaseResponse(Java)", reportData);
        }
    }

    public void onBillingServiceDisconnected() {
    }

    /**
     * Without an activity the result is dropped and not even recorded, so the status keeps
     * reporting that setup has not responded.
     */
    public void onBillingSetupFinished(L0.e billingResult) {
        if (AWTools.getActivity() == null)
            return;

        // Recorded before the delayed replay below, so that requestDetails sees a non-null setup
        // result and sends the request instead of deferring it again.
        m_setupResult = billingResult;

        if (billingResult.a == 0) {
            AWTools.trace(1, "Setup successful.");

            if (m_billingClient != null) {
                boolean subsSuccess;
                L0.e result;
                setBillingSupported();
                L0.b_2 billingClient = (L0.b_2) m_billingClient;

                // When connected, the result depends on the client's flag i: t_2.i when it is set,
                // t_2.l otherwise. A logging payload is then built for either a failure or a
                // success.
                if (billingClient.d()) {
                    L0.e serviceStatus = L0.t_2.a;

                    boolean needsSubscription = billingClient.i;
                    if (needsSubscription) {
                        result = L0.t_2.i;
                    } else {
                        result = L0.t_2.l;
                    }

                    // The failure payload embeds the result's code and message. If building it
                    // throws, the payload is null and that null is still passed to i.
                    if (result.a != 0) {
                        int loggerConstant = L0.r_2.a;
                        C0_2 failurePayload;
                        try {
                            E payloadBuilder = C0_2.s();
                            E resultBuilder = H0_2.s();
                            int responseCode = result.a;
                            resultBuilder.c();
                            H0_2.o((H0_2) resultBuilder.b, responseCode);
                            String debugMessage = result.b;
                            resultBuilder.c();
                            H0_2.p((H0_2) resultBuilder.b, debugMessage);
                            resultBuilder.c();
                            H0_2.r((H0_2) resultBuilder.b, 9);
                            payloadBuilder.c();
                            C0_2.p((C0_2) payloadBuilder.b, (H0_2) resultBuilder.a());
                            payloadBuilder.c();
                            C0_2.r((C0_2) payloadBuilder.b, 5);
                            E infoBuilder = P0_2.p();
                            infoBuilder.c();
                            P0_2.o((P0_2) infoBuilder.b, 2);
                            P0_2 info = (P0_2) infoBuilder.a();
                            payloadBuilder.c();
                            C0_2.q((C0_2) payloadBuilder.b, info);
                            failurePayload = (C0_2) payloadBuilder.a();
                        } catch (Exception e) {
                            com.google.android.gms.internal.play_billing.o_2.f("BillingLogger", "Unable to create logging payload", e);
                            failurePayload = null;
                        }
                        billingClient.i(failurePayload);
                    } else {
                        int loggerConstant = L0.r_2.a;
                        F0_2 successPayload;
                        try {
                            E payloadBuilder = F0_2.q();
                            payloadBuilder.c();
                            F0_2.p((F0_2) payloadBuilder.b, 5);
                            E infoBuilder = P0_2.p();
                            infoBuilder.c();
                            P0_2.o((P0_2) infoBuilder.b, 2);
                            P0_2 info = (P0_2) infoBuilder.a();
                            payloadBuilder.c();
                            F0_2.o((F0_2) payloadBuilder.b, info);
                            successPayload = (F0_2) payloadBuilder.a();
                        } catch (Exception e) {
                            com.google.android.gms.internal.play_billing.o_2.f("BillingLogger", "Unable to create logging payload", e);
                            successPayload = null;
                        }
                        billingClient.j(successPayload);
                    }
                } else {
                    // When not connected, t_2.j is used, and that result alone decides
                    // subscription support.
                    result = L0.t_2.j;
                    if (result.a == 0) {
                        billingClient.j(L0.r_2.b(5));
                    } else {
                        billingClient.i(L0.r_2.a(2, 5, result));
                    }
                }

                // Subscription support is true only when the chosen result's code is 0.
                subsSuccess = (result.a == 0);
                setSubscriptionsSupported(subsSuccess);
            }

            // The stored request is replayed once and then cleared, so it is not sent again on a
            // later setup.
            if (m_delayedRequestDetailsData != null) {
                requestDetails(m_delayedRequestDetailsData.products, m_delayedRequestDetailsData.subscriptions);
                m_delayedRequestDetailsData = null;
            }

            // Purchases are queried on every successful setup, including the immediate one for an
            // already valid connection.
            requestPurchases();
        } else {
            // A failed setup is reported as an event, and no retry is started here.
            HashMap<String, String> reportData = new HashMap<>();
            reportData.put("error", billingResult.b);
            AWTools.reportEvent("GoogleAppStore.onBillingSetupFinished(Java)", reportData);
        }
    }

    /**
     * On power-on, purchases are refreshed only when payments are possible.
     */
    @Override
    @Keep
    public void onPower(boolean poweredOn) {
        if (poweredOn && canMakePayments()) {
            requestPurchases();
        }
    }

    /**
     * Each response is merged into the map, and the whole map is then re-sent. The second of the
     * inapp and subs responses therefore delivers both sets. Because the map is a HashMap, the
     * order is not defined.
     */
    public void onProductDetailsResponse(L0.e billingResult, List<L0.j_2> products) {
        m_queryResult = billingResult;
        if (billingResult.a == 0) {
            for (L0.j_2 product : products) {
                m_productMap.put(product.c, product);
            }

            List<AWAppStoreProduct> awProducts = new ArrayList<>();
            for (Map.Entry<String, L0.j_2> entry : m_productMap.entrySet()) {
                awProducts.addAll(convertToAWAppStoreProducts(entry.getValue()));
            }

            nativeOnReceivedProductList(true, awProducts.toArray());
        } else {
            // On failure the native side receives false with no products, and the error is
            // reported.
            nativeOnReceivedProductList(false, null);
            HashMap<String, String> reportData = new HashMap<>();
            reportData.put("error", m_queryResult.b);
            AWTools.reportEvent("GoogleAppStore.onSkuDetailsResponse(Java)", reportData);
        }
    }

    public void onPurchaseHistoryResponse(L0.e billingResult, List<Object> list) {
    }

    /**
     * On success, each product id of each purchase becomes an event queued to the view: 6 when its
     * state is 2, otherwise 1. Code 0 with a null purchase list falls into the else branch, hits
     * default, and is reported as a failed request with msg 4.
     */
    public void onPurchasesUpdated(L0.e result, List<Purchase> purchases) {
        int resultCode = result.a;
        int msg = 4;
        String errorMessage = null;

        if (resultCode == 0 && purchases != null) {
            for (Purchase purchaseResult : purchases) {
                ArrayList<String> productIds = (ArrayList<String>) purchaseResult.a();

                for (String productId : productIds) {
                    AWAppStorePurchase purchase = new AWAppStorePurchase();
                    purchase.sku = productId;
                    JSONObject json = purchaseResult.c;
                    String orderId = json.optString("orderId");

                    if (TextUtils.isEmpty(orderId))
                        orderId = null;

                    purchase.orderId = orderId;
                    purchase.purchaseTime = json.optLong("purchaseTime");
                    purchase.expiryTime = 0L;

                    int purchaseState = json.optInt("purchaseState", 1);
                    boolean isPurchased = false;
                    if (purchaseState != 4) {
                        isPurchased = true;
                    }

                    purchase.purchaseState = isPurchased ? 1 : 2;
                    purchase.isAutoRenewing = json.optBoolean("autoRenewing");
                    purchase.purchaseToken = json.optString("token", json.optString("purchaseToken"));
                    purchase.isAcknowledged = json.optBoolean("acknowledged", true);

                    String sku = purchase.sku;
                    AWTools.trace(1, "GoogleAppStore.onPurchasesUpdated(" + sku + ")");
                    int msg2 = (purchase.purchaseState == 2) ? 6 : 1;
                    AWTools.queueEventOnView(new A.o_2(msg2, purchase));
                }
            }
        } else {
            // Code 1 sets msg 3 and leaves errorMessage null, so the event report below carries a
            // null error. Every other code maps to msg 4 with a message.
            switch (resultCode) {
                case -2:
                    errorMessage = "Sorry, this purchase is not supported on your device";
                    msg = 4;
                    break;
                case -1:
                    errorMessage = "Sorry, we have lost our connection to the Play Store. Please check your network connection, restart the app and try again";
                    msg = 4;
                    break;
                case 1:
                    msg = 3;
                    break;
                case 2:
                    errorMessage = "Sorry, the purchasing service is unavailable. Please check your network connection, restart the app and try again";
                    msg = 4;
                    break;
                case 3:
                    errorMessage = "Sorry, this purchase is unavailable on your device";
                    msg = 4;
                    break;
                case 4:
                    errorMessage = "Sorry, this product is not currently available to purchase";
                    msg = 4;
                    break;
                case 5:
                    errorMessage = "Sorry, an error occurred while trying to purchase this product.";
                    msg = 4;
                    break;
                case 6:
                default:
                    errorMessage = "Sorry, the request to purchase this product from the Play Store has failed";
                    msg = 4;
                    break;
                case 7:
                    errorMessage = "Sorry, this item is already owned. Please restart the app to restore it, or send us a message to investigate";
                    msg = 4;
                    break;
            }

            HashMap<String, String> reportData = new HashMap<>();
            reportData.put("error", errorMessage);
            AWTools.reportEvent("GoogleAppStore.onPurchasesUpdated(Java)", reportData);

            // The failure reaches the native side only when a purchase flow was started. Its state
            // is 3 for code 1 and 4 otherwise.
            if (m_currentPurchaseProduct != null) {
                AWAppStorePurchase purchase = new AWAppStorePurchase();
                purchase.sku = m_currentPurchaseProduct.c;
                purchase.purchaseState = (result.a == 1) ? 3 : 4;

                AWTools.queueEventOnView(new PurchaseFailureTask(msg, purchase, errorMessage));
            }
        }
    }

    /**
     * Unknown ids return silently. For a known product, a task carrying this store and the product
     * is queued on the main thread.
     */
    @Override
    @Keep
    public void purchaseProduct(String productId) {
        AWTools.trace(1, "purchase attempt = " + productId);

        L0.j_2 product = m_productMap.get(productId);
        if (product == null)
            return;

        AWTools.queueEventOnMain(new A.n(this, 5, product));
    }

    /**
     * productId may be base[offer]. Only the base is looked up, and the offer part restricts which
     * offer token is chosen.
     */
    @Override
    @Keep
    public void purchaseSubscription(String productId, boolean isUpgrade) {
        AWTools.trace(1, "subscription purchase attempt = " + productId);
        String[] parts = splitSubscriptionIdentifier(productId);

        String baseProductId = parts[0];
        String offerId = (parts.length > 1) ? parts[1] : null;

        L0.j_2 product = m_productMap.get(baseProductId);
        if (product == null)
            return;

        // The activity and the client are checked again when the task runs on the main thread. The
        // upgrade path throws there when no subscription token is on record.
        AWTools.queueEventOnMain(() -> {
            AWActivity activity = AWTools.getActivity();
            if (m_billingClient != null && activity != null) {
                m_currentPurchaseProduct = product;

                L0.d_2 billingFlowParams = isUpgrade ? getUpgradeParams(product, offerId) : getPurchaseParams(product, offerId);
                m_billingClient.a(activity, billingFlowParams);
            }
        });
    }

    /**
     * Before setup has answered, the arrays are stored for onBillingSetupFinished to replay. After
     * that, the request is dropped silently when payments are unavailable, either array is null,
     * or there is no activity.
     */
    @Override
    @Keep
    public final void requestDetails(String[] inAppSkus, String[] subSkus) {
        if (m_setupResult == null) {
            AWTools.trace(1, "GoogleAppStore.requestProductDetails products:" + Arrays.toString(inAppSkus) + "; subs:" + Arrays.toString(subSkus) + " - delayed until setup completes");
            m_delayedRequestDetailsData = new DelayedDetailsRequest();
            m_delayedRequestDetailsData.products = inAppSkus;
            m_delayedRequestDetailsData.subscriptions = subSkus;
            return;
        }

        AWTools.trace(1, "GoogleAppStore.requestProductDetails products:" + Arrays.toString(inAppSkus) + "; subs:" + Arrays.toString(subSkus));
        AWActivity activity = AWTools.getActivity();
        if (!canMakePayments() || inAppSkus == null || subSkus == null || activity == null)
            return;

        // An empty array yields null params, which queueProductDetailsRequests skips. For example,
        // inapp {} with subs {"gold[v5]"} queries only "gold" as subs.
        L0.m_2 inAppParams = makeQueryProductDetailsParams(inAppSkus, "inapp");
        L0.m_2 subParams = makeQueryProductDetailsParams(subSkus, "subs");
        AWTools.queueEventOnMain(new androidx.emoji2.text.l_2(this, inAppParams, subParams, 2));
    }

    /**
     * Two queries share one counter and one list, and handlePurchaseQueryResult publishes the list
     * only when the second answer arrives.
     */
    @Override
    @Keep
    public void requestPurchases() {
        AWTools.trace(1, "GoogleAppStore.requestPurchases");

        // A one-element array lets the callback increment a count that is shared by both queries.
        final int[] requestCount = {0};
        final ArrayList<AWAppStorePurchase> activePurchases = new ArrayList<>();

        // Shared by the subs and inapp queries
        PurchasesResponseListener purchasesCallback = new PurchasesResponseListener(this, requestCount, activePurchases, 0);

        A1.h_2 subsQuery = new A1.h_2(6);
        subsQuery.b = "subs";
        m_billingClient.c(new A1.h_2(subsQuery, (byte) 0), purchasesCallback);
        A1.h_2 inAppQuery = new A1.h_2(6);
        inAppQuery.b = "inapp";
        m_billingClient.c(new A1.h_2(inAppQuery, (byte) 0), purchasesCallback);
    }

    @Override
    @Keep
    public void restorePurchases() {
        requestPurchases();
    }

    /**
     * Queues a task carrying productId on the main thread.
     */
    @Keep
    public void showStorePage(String productId) {
        AWTools.queueEventOnMain(new F2.h_2(productId, 18));
    }

    /**
     * For subscriptions, this adds one product per offer whose b is null; the identifier gets
     * "[offer id]" appended when the offer is tagged "v5", and the price is the highest-priced
     * phase. For inapp, it adds one product built from a(), or none when a() is null. An empty or
     * null offer list yields an empty result.
     */
    public List<AWAppStoreProduct> convertToAWAppStoreProducts(L0.j_2 productDetails) {
        List<AWAppStoreProduct> awProducts = new ArrayList<>();

        if (!productDetails.d.equals("inapp")) {
            List list = productDetails.i;
            if (list == null || list.size() < 1)
                return awProducts;

            Iterator it = list.iterator();
            while (it.hasNext()) {
                L0.i_2 subDetailsItem = (L0.i_2) it.next();
                String sku = subDetailsItem.a;
                List tags = subDetailsItem.e;

                AWTools.trace(1, "GoogleAppStore.convertToAWAppStoreProduct: " + sku + " / " + tags);

                if (subDetailsItem.b == null) {
                    ArrayList pricingPhases = subDetailsItem.d.a;

                    String packageName2 = productDetails.c;
                    String title2 = productDetails.e;
                    String description2 = productDetails.f;
                    AWAppStoreProduct product2 = new AWAppStoreProduct(packageName2, title2, description2, "", 0L);

                    if (tags.contains("v5")) {
                        product2.identifier = product2.identifier + "[" + subDetailsItem.a + "]";
                    }

                    // Report the highest priced phase of the offer
                    Iterator it2 = pricingPhases.iterator();
                    while (it2.hasNext()) {
                        L0.g_2 recurrencePhase = (L0.g_2) it2.next();
                        long b = recurrencePhase.b;
                        if (b > product2.rawPrice) {
                            product2.price = recurrencePhase.a;
                            product2.rawPrice = b;
                        }
                    }
                    awProducts.add(product2);
                }
            }
        } else {
            L0.f_2 property3 = productDetails.a();
            if (property3 != null) {
                String str3 = property3.a;
                long j3 = property3.b;

                String packageName3 = productDetails.c;
                String title3 = productDetails.e;
                String description3 = productDetails.f;
                AWAppStoreProduct product3 = new AWAppStoreProduct(packageName3, title3, description3, str3, j3);
                awProducts.add(product3);
            }
        }

        return awProducts;
    }

    /**
     * Returns null for an empty array. Offer suffixes are stripped and the ids deduplicated, so
     * "gold[a]" and "gold[b]" query "gold" once.
     */
    public L0.m_2 makeQueryProductDetailsParams(String[] productIds, String productType) {
        int length = productIds.length;
        if (length == 0) {
            return null;
        }

        // A HashSet drops duplicates but gives no ordering, so the query order does not follow the
        // input.
        HashSet set = new HashSet();
        for (String productId : productIds) {
            String[] split = splitSubscriptionIdentifier(productId);
            set.add(split[0]);
        }

        ArrayList<L0.l_2> list = new ArrayList<L0.l_2>();

        for (Object o2 : set) {
            L0.k_2 builder = new L0.k_2();
            builder.a = (String) o2;
            builder.b = productType;
            if ("first_party".equals(productType)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if (builder.a == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            if (builder.b == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }

            list.add(new L0.l_2(builder));
        }

        B.g_2 builder2 = new B.g_2(11);
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        for (L0.l_2 product : list) {
            if (!"play_pass_subs".equals(product.b)) {
                hashSet.add(product.b);
            }
        }
        // Every entry here carries the same productType, so this check cannot fail for lists built
        // by this method.
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        builder2.b = com.google.android.gms.internal.play_billing.e.t(list);

        return new L0.m_2(builder2);
    }

    /**
     * Uses find rather than a whole-string match. For example, "gold.monthly[intro]" gives
     * ["gold.monthly","intro"], while "gold" or "gold[]" come back whole in a one-element array.
     */
    public String[] splitSubscriptionIdentifier(String identifier) {
        Matcher matcher = Pattern.compile("([\\w.]+)\\[([\\w.]+)\\]").matcher(identifier);

        if (matcher.find()) {
            return new String[] {
                matcher.group(1),
                matcher.group(2)
            };
        }
        return new String[] {
            identifier,
        };
    }

    /**
     * Sends each non-null parameter set to b with this store, so onProductDetailsResponse can run
     * once per query. An exception is only printed, and if the first call throws, the second query
     * is not sent.
     */
    private void queueProductDetailsRequests(L0.m_2 inAppParams, L0.m_2 subParams) {
        try {
            if (inAppParams != null) {
                m_billingClient.b(inAppParams, this);
            }

            if (subParams != null) {
                m_billingClient.b(subParams, this);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns the token c of the offer that owns the lowest-priced phase, considering only offers
     * whose id equals offerId when one is given. Ties keep the first offer seen. For example,
     * offers A with phases [0, 999] and B with phase [499] choose A. It returns null when the list
     * is null or empty, or when nothing matches.
     */
    private String getLeastPricedOfferToken(List<L0.i_2> list, String offerId) {
        if (list == null)
            return null;

        if (list.isEmpty())
            return null;

        long cost = Long.MAX_VALUE;
        String cheapestToken = null;

        for (L0.i_2 offerDetails : list) {
            String str = offerDetails.a;

            if (offerId != null && !str.equals(offerId))
                continue;

            List<L0.g_2> pricingPhases = offerDetails.d.a;
            for (L0.g_2 phase : pricingPhases) {
                long price = phase.b;
                if (price < cost) {
                    cost = price;
                    cheapestToken = offerDetails.c;
                }
            }
        }

        return cheapestToken;
    }

    private static void sendPurchaseList(ArrayList list) {
        AppStore.nativeOnReceivedPurchaseList(list.toArray());
    }

    /**
     * Uses no offer filter, so the cheapest offer of the product is chosen.
     */
    private void startPurchase(L0.j_2 product) {
        AWActivity activity = AWTools.getActivity();

        if (m_billingClient == null || activity == null)
            return;

        m_currentPurchaseProduct = product;

        L0.d_2 billingFlowParams = getPurchaseParams(product, null);

        m_billingClient.a(activity, billingFlowParams);
    }

    /**
     * The count is incremented before the result is checked, so a failed query still counts toward
     * the two. The list is published only when the count equals exactly 2. The same list instance
     * becomes m_currentPurchaseList and is passed to the queued view task.
     */
    private void handlePurchaseQueryResult(int[] results, ArrayList activePurchases, L0.e result, List purchaseList) {
        results[0]++;

        if (result.a == 0) {
            List<AWAppStorePurchase> purchases = convertToAWAppStorePurchases(purchaseList);
            activePurchases.addAll(purchases);
        }

        if (results[0] == 2) {
            m_currentPurchaseList = activePurchases;
            AWTools.queueEventOnView(new F2.h_2(activePurchases, 17));
        }
    }
}
