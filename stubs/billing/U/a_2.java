/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package U;

/** Builder of one product of a purchase flow: b the product details, c the offer token. */
public final class a_2 {
    public Object b;
    public Object c;

    public a_2(int tag, boolean unused) {
    }
}
