/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package A1;

/** Acknowledge parameters (made with 5; b the purchase token) and purchase queries (made with 6; b
 * the product type, then built by the (builder, byte) constructor). */
public final class h_2 {
    public String b;

    public h_2(int tag) {
    }

    public h_2(h_2 builder, byte unused) {
        this.b = builder.b;
    }
}
