/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

import java.util.List;

/** Product details: id, type ("inapp" or "subs"), title, description, and its offers. */
public final class j_2 {
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    /** Subscription offers; null for an in-app product. */
    public final List<i_2> i;
    private final f_2 oneTimeOffer;

    public j_2(String productId, String type, String title, String description, f_2 oneTimeOffer, List<i_2> offers) {
        this.c = productId;
        this.d = type;
        this.e = title;
        this.f = description;
        this.oneTimeOffer = oneTimeOffer;
        this.i = offers;
    }

    /** The one-time purchase offer; null for a subscription. */
    public f_2 a() {
        return oneTimeOffer;
    }
}
