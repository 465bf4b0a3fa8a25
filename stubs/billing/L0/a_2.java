/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package L0;

import android.app.Activity;

import com.drarolix.ctl.GoogleAppStore;
import com.drarolix.ctl.PurchasesResponseListener;

/** The billing client. */
public abstract class a_2 {
    /** Launches the purchase flow; its outcome reaches onPurchasesUpdated. */
    public abstract e a(Activity activity, d_2 params);

    /** Queries product details; the answer reaches onProductDetailsResponse. */
    public abstract void b(m_2 params, GoogleAppStore listener);

    /** Queries the owned purchases of one product type. */
    public abstract void c(A1.h_2 params, PurchasesResponseListener listener);
}
