/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package com.google.android.gms.internal.play_billing;

/** Builder of a log payload: b is the payload being built. */
public final class E {
    public final Object b;

    E(Object payload) {
        this.b = payload;
    }

    /** Makes the payload ready for the next change. */
    public void c() {
    }

    public Object a() {
        return b;
    }
}
