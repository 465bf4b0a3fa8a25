/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package D3;

/** Builder of a subscription update: a old purchase token, b external transaction id, c mode. */
public final class r_2 {
    public String a;
    public String b;
    public int c;
}
