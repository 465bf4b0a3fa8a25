/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.BillingService;
import com.drarolix.ctl.GoogleAppStore;

/** The connection to the Play Store's billing service; completes the client's setup. */
public final class q_2 implements ServiceConnection {
    private final b_2 client;
    private final GoogleAppStore listener;

    public q_2(b_2 client, GoogleAppStore listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (!(binder instanceof BillingService)) {
            client.a = 0;
            client.i(r_2.a(42, 6, t_2.c));
            listener.onBillingSetupFinished(t_2.c);
            return;
        }
        client.service = (BillingService) binder;
        client.a = 2;
        client.i = true;
        client.l = true;
        client.j(r_2.b(6));
        listener.onBillingSetupFinished(t_2.i);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.a = 0;
        listener.onBillingServiceDisconnected();
    }
}
