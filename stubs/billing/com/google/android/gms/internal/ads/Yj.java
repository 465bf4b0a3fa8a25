/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/** Builder of purchase flow parameters: b the products (L0.c_2), c the subscription update. */
public final class Yj {
    public ArrayList b;
    public F2.i_2 c;

    public Yj(int tag, boolean unused) {
    }

    public L0.d_2 a() {
        return new L0.d_2(b, c);
    }
}
