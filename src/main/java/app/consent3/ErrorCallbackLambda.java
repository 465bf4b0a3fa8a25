/*
 * A one-argument callback that never runs the wrapped callback inline. It posts the callback with
 * its argument to the dispatcher from getRegionSettings. Id 0 treats the argument as an
 * SdkException and any other id treats it as TCFData, each wrapped in a DispatchTaskRunnable with
 * its own tag. It returns Done.INSTANCE.
 */
package app.consent3;

import com.usercentrics.sdk.services.tcf.interfaces.TCFData;

import app.base.Done;
import app.consent.ConsentLambda;
import app.consent.DispatchTaskRunnable;
import app.errors.SdkException;
import app.functions.Callback1;
import app.runtime.ArityLambda;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackLambda extends ArityLambda implements Callback1 {
  public final int id;
  public final ConsentController manager;
  public final Callback1 callback;

  public ErrorCallbackLambda(ConsentController consentController, ArityLambda lambda, int i) {
    super(1);
    this.id = i;
    this.manager = consentController;
    // The lambda must implement Callback1 and be a ConsentLambda when invoked, or a cast throws
    // ClassCastException.
    this.callback = (Callback1)lambda;
  }

  @Override
  public final Object invoke(Object object) {
    switch (this.id) {
      case 0:
        {
          SdkException error = (SdkException)object;
          // A null argument throws here, before anything is posted.
          Intrinsics.checkNotNullParameter(error, "it");
          this.manager.sdk.getRegionSettings().post(new DispatchTaskRunnable((ConsentLambda)this.callback, 14, error));
          return Done.INSTANCE;
        }
      default:
        {
          TCFData data = (TCFData)object;
          Intrinsics.checkNotNullParameter(data, "it");
          this.manager.sdk.getRegionSettings().post(new DispatchTaskRunnable((ConsentLambda)this.callback, 15, data));
          return Done.INSTANCE;
        }
    } 
  }
}
