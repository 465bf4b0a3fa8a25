/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package com.google.android.gms.internal.play_billing;

/** Log payload of a successful call. */
public final class F0_2 {
    private int operation;
    private P0_2 info;

    public static E q() {
        return new E(new F0_2());
    }

    public static void p(F0_2 payload, int operation) {
        payload.operation = operation;
    }

    public static void o(F0_2 payload, P0_2 info) {
        payload.info = info;
    }

    @Override
    public String toString() {
        return "operation " + operation + " succeeded" + (info == null ? "" : ", " + info);
    }
}
