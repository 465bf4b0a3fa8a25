/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

import java.util.List;

/** A subscription offer: base plan id, offer id (null for the base plan), token, phases, tags. */
public final class i_2 {
    public final String a;
    public final String b;
    public final String c;
    public final h_2 d;
    public final List<String> e;

    public i_2(String basePlanId, String offerId, String offerToken, h_2 pricingPhases, List<String> tags) {
        this.a = basePlanId;
        this.b = offerId;
        this.c = offerToken;
        this.d = pricingPhases;
        this.e = tags;
    }
}
