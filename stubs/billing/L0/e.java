/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

/** A billing result: response code and debug message. */
public final class e {
    public final int a;
    public final String b;

    public e(int code, String debugMessage) {
        this.a = code;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult(" + a + ", " + b + ")";
    }
}
