/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

import java.util.ArrayList;

/** The pricing phases of a subscription offer, in order. */
public final class h_2 {
    public final ArrayList<g_2> a;

    public h_2(ArrayList<g_2> phases) {
        this.a = phases;
    }
}
