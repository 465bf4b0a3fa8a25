/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingService;
import com.drarolix.ctl.GoogleAppStore;
import com.drarolix.ctl.PurchasesResponseListener;
import com.google.android.gms.internal.play_billing.C0_2;
import com.google.android.gms.internal.play_billing.F0_2;
import com.google.android.gms.internal.play_billing.o_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The billing client. GoogleAppStore binds the Play Store's billing service itself; q_2 hands the
 * bound service to the client. Answers reach the listeners on the main thread.
 */
public final class b_2 extends a_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b = "7.1.1";
    public final Context e_2;
    public q_2 h;
    /** Subscriptions supported. */
    public boolean i;
    /** Acknowledging supported. */
    public boolean l;
    final GoogleAppStore listener;
    public BillingService service;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public b_2(P1.i_2 settings, Context context, GoogleAppStore listener) {
        this.e_2 = context;
        this.listener = listener;
    }

    public boolean d() {
        return a == 2 && service != null;
    }

    public Handler e() {
        return handler;
    }

    /** The result of a call that could not be started. */
    public e g() {
        return a == 0 || a == 3 ? t_2.j : t_2.a;
    }

    /** Runs the call off the main thread; the timeout runnable runs if it has not ended in time. */
    public Future h(Callable call, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        Future future = executor.submit(call);
        timeoutHandler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    public void i(C0_2 payload) {
        o_2.e("BillingLogger", String.valueOf(payload));
    }

    public void j(F0_2 payload) {
        o_2.d("BillingLogger", String.valueOf(payload));
    }

    @Override
    public e a(Activity activity, d_2 params) {
        if (!d()) {
            handler.post(() -> listener.onPurchasesUpdated(t_2.j, null));
            return t_2.j;
        }
        com.android.billingclient.api.Purchase purchase = service.purchase(params);
        e result = purchase == null ? t_2.k : t_2.i;
        List purchases = purchase == null ? null : Collections.singletonList(purchase);
        handler.post(() -> listener.onPurchasesUpdated(result, purchases));
        return t_2.i;
    }

    @Override
    public void b(m_2 params, GoogleAppStore detailsListener) {
        boolean ready = d();
        List details = ready ? service.details(params.a) : new ArrayList();
        handler.post(() -> detailsListener.onProductDetailsResponse(ready ? t_2.i : t_2.j, details));
    }

    @Override
    public void c(A1.h_2 params, PurchasesResponseListener purchasesListener) {
        boolean ready = d();
        List purchases = ready ? service.owned(params.b) : new ArrayList();
        handler.post(() -> purchasesListener.onQueryPurchasesResponse(ready ? t_2.i : t_2.j, purchases));
    }
}
