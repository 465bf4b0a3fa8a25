/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

/** Builder of a product to query: id and type. */
public final class k_2 {
    public String a;
    public String b;
}
