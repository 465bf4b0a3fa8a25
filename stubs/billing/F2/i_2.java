/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package F2;

/** Subscription update of a purchase flow: d the purchase token replaced, c the replacement mode. */
public final class i_2 {
    public boolean b;
    public int c;
    public String d;
    public String e;
}
