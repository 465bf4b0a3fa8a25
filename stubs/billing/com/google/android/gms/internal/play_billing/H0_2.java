/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package com.google.android.gms.internal.play_billing;

/** Log payload of a billing result. */
public final class H0_2 {
    private int responseCode;
    private String debugMessage;
    private int reason;

    public static E s() {
        return new E(new H0_2());
    }

    public static void o(H0_2 payload, int responseCode) {
        payload.responseCode = responseCode;
    }

    public static void p(H0_2 payload, String debugMessage) {
        payload.debugMessage = debugMessage;
    }

    public static void r(H0_2 payload, int reason) {
        payload.reason = reason;
    }

    @Override
    public String toString() {
        return "result " + responseCode + " (" + debugMessage + "), reason " + reason;
    }
}
