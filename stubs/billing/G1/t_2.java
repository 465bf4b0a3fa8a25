/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package G1;

import com.drarolix.ctl.GoogleAppStore;

import java.util.concurrent.Callable;

/** The acknowledge call, run off the main thread; the answer reaches the listener on it. */
public final class t_2 implements Callable<Void> {
    private final L0.b_2 client;
    private final A1.h_2 params;
    private final GoogleAppStore listener;

    public t_2(L0.b_2 client, A1.h_2 params, GoogleAppStore listener, int tag) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        L0.e result = client.service.acknowledge(params.b);
        if (result.a == 0) {
            client.j(L0.r_2.b(3));
        } else {
            client.i(L0.r_2.a(23, 3, result));
        }
        client.e().post(() -> listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}
