/*
 * Static entry point that starts the consent SDK. initialize tears down any earlier controller,
 * stores options and context in the shared SdkHolder and builds or reuses a ServiceContainer. It
 * then starts log-sync, buffered-consent and stored-consent jobs, schedules session cleanup,
 * checks the settingsId/ruleSetId pair and launches OnlineInitJob. finishInit is the completion
 * point: it logs success, clears the state and posts the saved action with the result.
 */
package app.consent3;

import android.content.Context;

import app.base.ResultFailure;
import app.consent.ConsentsStore;
import app.consent.ConsentsStoreImpl;
import app.consent.DispatchTaskRunnable;
import app.consent.LoadConsentsJob;
import app.consent.ConsentsBufferController;
import app.consent.NotifyBufferedConsentsJob;
import app.dispatch.CoroutineDispatcherProvider;
import app.errors.InvalidOptionsException;
import app.injection.SdkHolder;
import app.injection.ServiceContainer;
import app.log.Logger;
import app.logsync.UcLogManager;
import app.logsync.UcLogSyncJob;
import app.options.LogLevel;
import app.options.NetworkMode;
import app.platform.Provider;
import app.results.Outcomes;
import kotlin.jvm.internal.Intrinsics;
import app.session.ClearSessionEntriesJob;
import app.session.SessionManager;
import app.text.TextChecks;

import com.google.android.gms.internal.ads.W9;
import com.usercentrics.sdk.UsercentricsOptions;

import java.util.ArrayList;
import java.util.Timer;

public abstract class SdkLauncher {
  public static final W9 lock = new W9(3);
  /**
   * Volatile, so other threads see the newest controller; non-null means an earlier initialize got
   * past option validation.
   */
  public static volatile ConsentController activeConsent = null;
  /**
   * Set at the start of initialize and cleared by finishInit.
   */
  public static boolean isInitialized = false;
  /**
   * Read and cleared by finishInit, which posts it with the init result.
   */
  public static DispatchTaskRunnable pendingAction;

  public static void finishInit(Object object) {
    // Only a result that is not a ResultFailure logs full initialization.
    if (!(object instanceof ResultFailure)) {
      ServiceContainer serviceContainer = SdkLauncher.currentSdk();
      if (serviceContainer != null) {
        Logger logger = serviceContainer.getLogger();
        if (logger != null)
          logger.debug("Usercentrics SDK is fully initialized", null); 
      } 
    } 
    DispatchTaskRunnable runnable = SdkLauncher.pendingAction;
    // Cleared before posting, so a later finishInit does not post this action again.
    SdkLauncher.pendingAction = null;
    isInitialized = false;
    ServiceContainer container = SdkLauncher.currentSdk();
    if (container != null) {
      CoroutineDispatcherProvider provider = container.getRegionSettings();
      // With no container or no provider, the saved action is not posted.
      if (provider != null)
        provider.post(new DispatchTaskRunnable(runnable, 11, object)); 
    } 
  }

  public static ServiceContainer currentSdk() {
    SdkHolder.Companion.getClass();
    SdkHolder sdkHolder = SdkHolder.sharedHolder;
    // Null when no shared holder exists yet.
    return (sdkHolder != null) ? sdkHolder.container : null;
  }

  public static void initialize(UsercentricsOptions sdkOptions, Context context) {
    // Re-initialization teardown: stop the old container's timer, drop the holder, empty both
    // caches, reset lock.b and forget the controller. A throw from stopTimer is wrapped by
    // Outcomes.failure and discarded, so teardown continues.
    if (activeConsent != null) {
      SdkHolder.Companion.getClass();
      SdkHolder holder = SdkHolder.sharedHolder;
      if (holder != null) {
        try {
          ServiceContainer serviceContainer = holder.container;
          if (serviceContainer != null)
            serviceContainer.stopTimer(); 
        } catch (Throwable th) {
          Outcomes.failure(th);
        } 
        holder.container = null;
      } 
      SdkHolder.sharedHolder = null;
      ((ArrayList)DataCaches.firstCache.items).clear();
      ((ArrayList)DataCaches.secondCache.items).clear();
      lock.b = null;
      activeConsent = null;
    } 
    isInitialized = true;
    String settingsId = sdkOptions.a;
    String defaultLanguage = sdkOptions.b;
    String version = sdkOptions.c;
    long timeoutMillis = sdkOptions.d;
    LogLevel loggerLevel = sdkOptions.e_2;
    String ruleSetId = sdkOptions.f;
    NetworkMode networkMode = sdkOptions.h;
    boolean consentMediation = sdkOptions.g;
    Intrinsics.checkNotNullParameter(settingsId, "settingsId");
    Intrinsics.checkNotNullParameter(defaultLanguage, "defaultLanguage");
    Intrinsics.checkNotNullParameter(version, "version");
    Intrinsics.checkNotNullParameter(loggerLevel, "loggerLevel");
    Intrinsics.checkNotNullParameter(ruleSetId, "ruleSetId");
    Intrinsics.checkNotNullParameter(networkMode, "networkMode");
    // A rebuilt options object holding the checked fields; networkMode is set separately after
    // construction.
    UsercentricsOptions options = new UsercentricsOptions(settingsId, defaultLanguage, version, timeoutMillis, loggerLevel, ruleSetId, consentMediation);
    options.h = networkMode;
    SdkHolder.Companion.getClass();
    SdkHolder holder = SdkHolder.sharedHolder;
    if (holder == null) {
      holder = new SdkHolder();
      SdkHolder.sharedHolder = holder;
    } 
    holder.context = context;
    // On the first call holder.options is null, so i stays 0. Later, options that differ set i to
    // 1, which drops the old container so one is rebuilt with the new options below.
    boolean bool = Intrinsics.areEqual(holder.options, options);
    int i = 0;
    if (!bool) {
      if (holder.options != null)
        i = 1; 
      holder.options = options;
    } 
    if (i != 0) {
      try {
        ServiceContainer serviceContainer = holder.container;
        if (serviceContainer != null)
          serviceContainer.stopTimer(); 
      } catch (Throwable th) {
        Outcomes.failure(th);
      } 
      holder.container = null;
    } 
    SdkHolder sdkHolder = SdkHolder.sharedHolder;
    if (sdkHolder == null) {
      sdkHolder = new SdkHolder();
      SdkHolder.sharedHolder = sdkHolder;
    } 
    ServiceContainer container = sdkHolder.container;
    if (container == null) {
      // A single Provider is created on first need and kept across containers.
      if (SdkHolder.instance == null)
        SdkHolder.instance = new Provider(29); 
      UsercentricsOptions currentOptions = sdkHolder.options;
      Intrinsics.checkNotNull(currentOptions);
      Context currentContext = sdkHolder.context;
      container = sdkHolder.container = new ServiceContainer(currentOptions, currentContext);
    } 
    UcLogManager logManager = (UcLogManager)container.ucLogManager.getValue();
    logManager.getClass();
    String settingsIdentifier = container.settingsId;
    Intrinsics.checkNotNullParameter(settingsIdentifier, "identifier");
    // The identifier is set before the sync job launches, so the job sees the current settings id.
    logManager.identifier = settingsIdentifier;
    UcLogSyncJob syncJob = new UcLogSyncJob(logManager, null);
    logManager.dispatcher.launch(syncJob);
    SessionManager session = (SessionManager)container.session.getValue();
    // Session entries are emptied on every initialize.
    session.entries.clear();
    // Periodic session cleanup every three minutes on a daemon timer; a reused session's old timer
    // is cancelled first.
    if (session.timer != null) session.timer.cancel();
    Timer timer = new Timer(true);
    timer.scheduleAtFixedRate(new ClearSessionEntriesJob(session), 180000L, 180000L);
    session.timer = timer;
    ConsentsBufferController buffer = (ConsentsBufferController)container.apiClient.getValue();
    buffer.getClass();
    NotifyBufferedConsentsJob notifyJob = new NotifyBufferedConsentsJob(buffer, null);
    buffer.dispatcher.launch(notifyJob);
    ConsentsStoreImpl store = (ConsentsStoreImpl)(ConsentsStore)container.consentsStore.getValue();
    store.getClass();
    LoadConsentsJob loadJob = new LoadConsentsJob(store, null);
    // These launches happen before option validation, so they start even when initialize fails
    // just below.
    store.dispatcher.launch(loadJob);
    // Exactly one of settingsId and ruleSetId must be set
    boolean hasSettingsId = !TextChecks.isBlank(sdkOptions.a);
    // Example: settingsId "abc" with a blank ruleSetId passes. Both set or both blank sends a
    // failure to finishInit, and no controller is created.
    if (!(!TextChecks.isBlank(sdkOptions.f) ^ hasSettingsId)) {
      InvalidOptionsException exception = new InvalidOptionsException("Please use a valid settingsId or ruleSetId.", null);
      finishInit(Outcomes.failure(exception));
      return;
    } 
    // Published before the online job starts, so a later initialize will tear this controller
    // down.
    ConsentController consentController = activeConsent = new ConsentController(container, options);
    UcLogManager value2 = (UcLogManager)container.ucLogManager.getValue();
    CoroutineDispatcherProvider travelTagGeofenceProvider = container.getRegionSettings();
    travelTagGeofenceProvider.launch(new OnlineInitJob(value2, consentController, null));
  }
}
