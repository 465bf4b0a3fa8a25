/*
 * Dialog dismiss listener that forwards each dismissal to a stored no-argument callback.
 */
package app.consent3;

import android.content.DialogInterface;

import functions.Callback0;
import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Callback0 onDismissCallback;
    public DismissListener(BannerStateLambda onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }
    @Override 
    public final void onDismiss(DialogInterface dialogInterface) {
        // If the callback was given as null, the Kotlin null check throws here instead of the
        // callback being called.
        Intrinsics.checkNotNullParameter(this.onDismissCallback, "$onDismissCallback");
        this.onDismissCallback.invoke();
    }
}
