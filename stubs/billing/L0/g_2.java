/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

/** A pricing phase: formatted price and price in micros. */
public final class g_2 {
    public final String a;
    public final long b;

    public g_2(String formattedPrice, long priceMicros) {
        this.a = formattedPrice;
        this.b = priceMicros;
    }
}
