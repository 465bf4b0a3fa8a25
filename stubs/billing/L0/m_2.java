/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

import java.util.List;

/** A product details query: the products (l_2) to look up. */
public final class m_2 {
    public final List<l_2> a;

    public m_2(B.g_2 builder) {
        this.a = builder.b;
    }
}
