/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

/** The one-time purchase offer of an in-app product. */
public final class f_2 {
    public final String a;
    public final long b;
    public final String c;

    public f_2(String formattedPrice, long priceMicros, String offerToken) {
        this.a = formattedPrice;
        this.b = priceMicros;
        this.c = offerToken;
    }
}
