/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

/** One product of a purchase flow: its details and the chosen offer token. */
public final class c_2 {
    public final j_2 a;
    public final String b;

    public c_2(U.a_2 builder) {
        this.a = (j_2) builder.b;
        this.b = (String) builder.c;
    }
}
