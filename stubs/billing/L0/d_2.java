/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

import java.util.ArrayList;

/** Purchase flow parameters. */
public final class d_2 {
    public final ArrayList<c_2> a;
    public final F2.i_2 b;

    public d_2(ArrayList<c_2> products, F2.i_2 subscriptionUpdate) {
        this.a = products;
        this.b = subscriptionUpdate;
    }
}
