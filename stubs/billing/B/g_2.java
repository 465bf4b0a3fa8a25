/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package B;

import java.util.List;

/** Builder of a product details query; b is its product list. The int is the call site's tag. */
public final class g_2 {
    public List b;

    public g_2(int tag) {
    }
}
