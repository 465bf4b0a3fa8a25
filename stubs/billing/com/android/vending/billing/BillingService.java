/* Stand-in for the Play Store's billing service (the store app can't be had here). It answers from
 * catalogue.json beside it and answers unpaid: nothing is owned and a purchase flow is cancelled. */
package com.android.vending.billing;

import android.os.Binder;

import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import L0.c_2;
import L0.d_2;
import L0.e;
import L0.f_2;
import L0.g_2;
import L0.h_2;
import L0.i_2;
import L0.j_2;
import L0.l_2;

public class BillingService extends Binder {
    private static final e NOT_OWNED = new e(8, "Item is not owned by the user.");
    private final JSONObject catalogue;
    /** Owned purchases by token. */
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();

    public BillingService() {
        try (InputStream input = BillingService.class.getResourceAsStream("catalogue.json")) {
            catalogue = new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException error) {
            throw new IllegalStateException("catalogue.json", error);
        }
    }

    /** Whether the user pays; this stand-in never does. */
    protected boolean paid() {
        // Unless a subclass overrides this, purchase returns null and adds nothing to owned, so
        // owned(type) gives an empty list and acknowledge answers NOT_OWNED for any token; the
        // Play Store instead charges the user and records the purchase.
        return false;
    }

    /** Details of the queried products that the catalogue holds, in query order. */
    public synchronized List<j_2> details(List<l_2> products) {
        List<j_2> details = new ArrayList<>();
        for (l_2 product : products) {
            JSONObject entry = find(product.b, product.a);
            if (entry != null) {
                details.add(toDetails(product.b, entry));
            }
        }
        return details;
    }

    /** The owned purchases of one type. */
    public synchronized List<Purchase> owned(String type) {
        List<Purchase> purchases = new ArrayList<>();
        for (JSONObject json : owned.values()) {
            if (type.equals(json.optString("type"))) {
                purchases.add(purchase(json));
            }
        }
        return purchases;
    }

    /** Runs a purchase flow: null when the user doesn't pay. An update replaces the old token. */
    public synchronized Purchase purchase(d_2 params) {
        if (!paid()) {
            return null;
        }
        c_2 product = params.a.get(0);
        if (params.b != null && params.b.d != null) {
            owned.remove(params.b.d);
        }
        String token = "token-" + (owned.size() + 1) + "-" + product.a.c;
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA." + System.nanoTime());
            json.put("productIds", new JSONArray(Collections.singletonList(product.a.c)));
            json.put("type", product.a.d);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            json.put("autoRenewing", "subs".equals(product.a.d));
            json.put("acknowledged", false);
        } catch (JSONException error) {
            throw new IllegalStateException(error);
        }
        owned.put(token, json);
        return purchase(json);
    }

    public synchronized e acknowledge(String token) {
        JSONObject json = owned.get(token);
        if (json == null) {
            return NOT_OWNED;
        }
        try {
            json.put("acknowledged", true);
        } catch (JSONException error) {
            throw new IllegalStateException(error);
        }
        return L0.t_2.i;
    }

    private JSONObject find(String type, String productId) {
        JSONArray entries = catalogue.optJSONArray(type);
        for (int index = 0; entries != null && index < entries.length(); index++) {
            JSONObject entry = entries.optJSONObject(index);
            if (productId.equals(entry.optString("productId"))) {
                return entry;
            }
        }
        return null;
    }

    private static j_2 toDetails(String type, JSONObject entry) {
        String id = entry.optString("productId");
        if (!"subs".equals(type)) {
            f_2 offer = new f_2(entry.optString("price"), entry.optLong("priceMicros"), id + "/");
            return new j_2(id, type, entry.optString("title"), entry.optString("description"), offer, null);
        }
        List<i_2> offers = new ArrayList<>();
        JSONArray plans = entry.optJSONArray("offers");
        for (int index = 0; index < plans.length(); index++) {
            JSONObject plan = plans.optJSONObject(index);
            String basePlanId = plan.optString("basePlanId");
            String offerId = plan.isNull("offerId") ? null : plan.optString("offerId");
            ArrayList<g_2> phases = new ArrayList<>();
            JSONArray phaseList = plan.optJSONArray("phases");
            for (int phase = 0; phase < phaseList.length(); phase++) {
                JSONObject item = phaseList.optJSONObject(phase);
                phases.add(new g_2(item.optString("price"), item.optLong("priceMicros")));
            }
            List<String> tags = new ArrayList<>();
            JSONArray tagList = plan.optJSONArray("tags");
            for (int tag = 0; tagList != null && tag < tagList.length(); tag++) {
                tags.add(tagList.optString(tag));
            }
            // Offer tokens here are built from ids, for example "gold/monthly/" for a base plan or
            // "coins/" for an in-app product, unlike the opaque tokens the Play Store returns.
            String token = id + "/" + basePlanId + "/" + (offerId == null ? "" : offerId);
            offers.add(new i_2(basePlanId, offerId, token, new h_2(phases), tags));
        }
        return new j_2(id, type, entry.optString("title"), entry.optString("description"), null, offers);
    }

    private static Purchase purchase(JSONObject json) {
        try {
            return new Purchase(json.toString());
        } catch (JSONException error) {
            throw new IllegalStateException(error);
        }
    }
}
