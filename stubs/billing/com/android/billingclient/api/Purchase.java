/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A purchase: c is its JSON as the Play Store signs it. */
public final class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** The product ids the purchase covers. */
    public ArrayList<String> a() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int index = 0; index < array.length(); index++) {
                ids.add(array.optString(index));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }
}
