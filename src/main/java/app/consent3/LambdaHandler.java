/*
 * Two shared one-argument callbacks told apart by id. offlineFallback, id 0, takes the
 * SdkException from a failed online start, logs it and launches OfflineInitJob on the current
 * container's dispatcher; with no container it does nothing. vendorSelector, id 1, returns field g
 * of the TCFVendor passed in.
 */
package app.consent3;

import app.base.Done;
import app.dispatch.CoroutineDispatcherProvider;
import app.errors.SdkException;
import app.functions.Callback1;
import app.injection.ServiceContainer;
import app.log.Logger;
import app.runtime.ArityLambda;
import kotlin.jvm.internal.Intrinsics;

import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor;

public final class LambdaHandler extends ArityLambda implements Callback1 {
  public static final LambdaHandler offlineFallback = new LambdaHandler(1, 0);
  public static final LambdaHandler vendorSelector = new LambdaHandler(1, 1);
  public final int id;

  public LambdaHandler(int i, int i3) {
    // The first argument is passed to ArityLambda, and the second selects the branch in invoke.
    super(i);
    this.id = i3;
  }

  @Override
  public final Object invoke(Object object) {
    switch (this.id) {
      case 0:
        {
          SdkException error = (SdkException)object;
          Intrinsics.checkNotNullParameter(error, "it");
          ServiceContainer serviceContainer = SdkLauncher.currentSdk();
          if (serviceContainer != null) {
            Logger logger = serviceContainer.getLogger();
            logger.error("Usercentrics SDK was not able to initialize online, let's try to initialize offline", error);
            CoroutineDispatcherProvider travelTagGeofenceProvider = serviceContainer.getRegionSettings();
            travelTagGeofenceProvider.launch(new OfflineInitJob(serviceContainer, error, null));
          } 
          return Done.INSTANCE;
        }
      case 1:
        // Leaving the switch leads to the vendor path below, which any id other than 0 also
        // reaches.
        break;
    } 
    TCFVendor tCFVendor = (TCFVendor)object;
    Intrinsics.checkNotNullParameter(tCFVendor, "it");
    return tCFVendor.g;
  }
}
