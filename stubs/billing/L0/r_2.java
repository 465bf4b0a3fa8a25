/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

import com.google.android.gms.internal.play_billing.C0_2;
import com.google.android.gms.internal.play_billing.F0_2;
import com.google.android.gms.internal.play_billing.H0_2;

/** Log payloads of the client's calls. */
public final class r_2 {
    /** The logger's version of the payload format. */
    public static final int a = 1;

    private r_2() {
    }

    /** A failed call: why, which operation and its result. */
    public static C0_2 a(int reason, int operation, e result) {
        C0_2 payload = new C0_2();
        H0_2 resultPayload = new H0_2();
        H0_2.o(resultPayload, result.a);
        H0_2.p(resultPayload, result.b);
        H0_2.r(resultPayload, reason);
        C0_2.p(payload, resultPayload);
        C0_2.r(payload, operation);
        return payload;
    }

    /** A successful call of an operation. */
    public static F0_2 b(int operation) {
        F0_2 payload = new F0_2();
        F0_2.p(payload, operation);
        return payload;
    }
}
