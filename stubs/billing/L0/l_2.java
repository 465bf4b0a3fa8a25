/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

/** A product to query: id and type. */
public final class l_2 {
    public final String a;
    public final String b;

    public l_2(k_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
