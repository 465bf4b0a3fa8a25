/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package P1;

/** Builder of the client's settings. The int is the call site's tag. */
public final class i_2 {
    public i_2(int tag) {
    }
}
