/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package com.google.android.gms.internal.play_billing;

/** Log payload of a failed call. */
public final class C0_2 {
    private H0_2 result;
    private int operation;
    private P0_2 info;

    public static E s() {
        return new E(new C0_2());
    }

    public static void p(C0_2 payload, H0_2 result) {
        payload.result = result;
    }

    public static void r(C0_2 payload, int operation) {
        payload.operation = operation;
    }

    public static void q(C0_2 payload, P0_2 info) {
        payload.info = info;
    }

    @Override
    public String toString() {
        return "operation " + operation + " failed: " + result + (info == null ? "" : ", " + info);
    }
}
