/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package com.google.android.gms.internal.play_billing;

/** Log payload of the client's kind. */
public final class P0_2 {
    private int kind;

    public static E p() {
        return new E(new P0_2());
    }

    public static void o(P0_2 payload, int kind) {
        payload.kind = kind;
    }

    @Override
    public String toString() {
        return "client " + kind;
    }
}
