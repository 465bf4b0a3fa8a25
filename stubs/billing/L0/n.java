/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

import com.drarolix.ctl.GoogleAppStore;

/** Runs when an acknowledge call has not answered in time. The int is the call site's tag. */
public final class n implements Runnable {
    private final b_2 client;
    private final GoogleAppStore listener;

    public n(b_2 client, GoogleAppStore listener, int tag) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.i(r_2.a(24, 3, t_2.a));
        listener.onAcknowledgePurchaseResponse(t_2.a);
    }
}
