/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

/** The billing results the client answers with. */
public final class t_2 {
    public static final e a = new e(-3, "Timeout communicating with service.");
    public static final e b = new e(-2, "Client does not support acknowledging purchases.");
    public static final e c = new e(3, "Billing service unavailable on device.");
    public static final e d = new e(5, "Client is already in the process of connecting to billing service.");
    public static final e g = new e(5, "Invalid purchase token.");
    public static final e i = new e(0, "");
    public static final e j = new e(-1, "Service connection is disconnected.");
    public static final e k = new e(1, "User canceled.");
    public static final e l = new e(-2, "Client does not support subscriptions.");

    private t_2() {
    }
}
