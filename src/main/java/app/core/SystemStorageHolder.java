/*
 * Extends the handler with two fields, manager and client, whose types depend on the constructor.
 * The Context constructor looks up the Android storage service and builds the client from k_2.d.
 * The other constructor reads ConfigData and builds m0_2 and D0_2 from it and the given holders.
 * Both constructors call super(0), so the base field is an empty job list.
 */
package app.core;

import worker.ConfigData;
import worker.Task;

import android.content.Context;
import android.os.storage.StorageManager;

import com.bugsnag.android.C0_2;
import com.bugsnag.android.D0_2;
import com.bugsnag.android.k_2;
import com.bugsnag.android.m0_2;
import com.bugsnag.android.n;
import com.bugsnag.android.p_2;
import com.bugsnag.android.x_2;

import common.LazyValue;

public final class SystemStorageHolder extends AbstractConsentHandler {
  public final Object manager;
  public final Object client;

  public SystemStorageHolder(ContextHolder holder) {
    super(0);
    Context context = (Context) holder.context;
    StorageManager manager = null;
    try {
      Object systemService = context.getSystemService("storage");
      // If the service is missing or of another type, manager is set to null and construction
      // still succeeds; a RuntimeException from the lookup has the same result.
      manager =
          (StorageManager) (!(systemService instanceof StorageManager)
                  ? null
                  : systemService);
    } catch (RuntimeException e) {
      manager = null;
    }
    this.manager = manager;
    this.client = k_2.d(context);
  }

  public SystemStorageHolder(ContextHolder holder, x_2 infoHolder,
      p_2 pluginHolder, Task notifier, n appStateHolder) {
    super(0);
    // Here holder.context is cast to ConfigData, not to Context as in the first constructor.
    ConfigData config = (ConfigData) holder.context;
    this.manager = new m0_2(config);
    this.client =
        new D0_2(config, appStateHolder, pluginHolder,
            (C0_2) ((LazyValue) infoHolder.h).getValue(), config.storageDir,
            notifier);
  }

  @Override
  public void initialize() {
    // Nothing to initialize.
  }
}
