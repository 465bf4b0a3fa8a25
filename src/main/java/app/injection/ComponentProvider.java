/*
 * Builds one of two components for ServiceContainer, chosen by the kind given at construction.
 * Kind 0 puts six handlers, each under a fixed string key, into one map, adds a default handler
 * wrapped in a fallback dispatcher, and returns a TemplateDispatcher; any other kind builds an
 * EnvironmentProvider from device info, UI settings and the SDK options. The container wraps a
 * kind 0 instance for its templateDispatcher field and a kind 1 instance for environmentProvider.
 * Dependencies are read from the container only inside invoke, never when the provider is created.
 */
package app.injection;

import android.content.Context;

import collections.MapBuilders;

import com.google.android.gms.internal.ads.ZG;
import com.usercentrics.sdk.UsercentricsOptions;

import functions.Producer;

import java.util.Map;

import kotlin.jvm.internal.Lambda;

public final class ComponentProvider extends Lambda implements Producer {
    /**
     * Selects the branch in invoke; 0 is the only explicit case, so 1, or any other value, reaches
     * the default branch.
     */
    public final int kind;
    public final ServiceContainer container;
    public final Context context;

    public ComponentProvider(ServiceContainer serviceContainer, Context context, int kind) {
        super(0);
        this.kind = kind;
        this.container = serviceContainer;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        ServiceContainer serviceContainer = this.container;
        switch (this.kind) {
            case 0:
                // One logger is fetched here and handed to all six keyed handlers, the default
                // handler and the fallback dispatcher; the TemplateDispatcher gets its logger from
                // a second getLogger call below.
                logging.Logger logger = serviceContainer.getLogger();
                handlers.ContextAwareHandler contextAwareHandler = new handlers.ContextAwareHandler(logger, context);
                core.KeyedValue contextAwareEntry = new core.KeyedValue("hpb62D82I", contextAwareHandler);
                handlers.ContextBoundHandler contextBoundHandler = new handlers.ContextBoundHandler(logger, context);
                core.KeyedValue contextBoundEntry = new core.KeyedValue("fHczTMzX8", contextBoundHandler);
                handlers.LoggingHandler loggingHandler = new handlers.LoggingHandler(logger);
                core.KeyedValue loggingEntry = new core.KeyedValue("9dchbL797", loggingHandler);
                handlers.LoggedHandler loggedHandler = new handlers.LoggedHandler(logger);
                core.KeyedValue loggedEntry = new core.KeyedValue("diWdt4yLB", loggedHandler);
                handlers.BasicHandler basicHandler = new handlers.BasicHandler(logger);
                core.KeyedValue basicEntry = new core.KeyedValue("cE0B0wy4Z", basicHandler);
                handlers.ContextScopedHandler contextScopedHandler = new handlers.ContextScopedHandler(logger, context);
                // The six handlers are put into one map under their literal keys; the three
                // handlers that take a Context all receive the one captured by this provider.
                Map handlersById = MapBuilders.mapOf(contextAwareEntry, contextBoundEntry, loggingEntry, loggedEntry, basicEntry, new core.KeyedValue("IEbRp3saT", contextScopedHandler));
                // DefaultHandler is kept out of the keyed map and is given to the fallback
                // dispatcher instead.
                handlers.DefaultHandler defaultHandler = new handlers.DefaultHandler(logger);
                dispatch.FallbackDispatcher fallbackDispatcher = new dispatch.FallbackDispatcher(logger, defaultHandler);
                ZG zg = new ZG(handlersById, fallbackDispatcher, 6, false);
                logging.Logger dispatcherLogger = serviceContainer.getLogger();
                return new templates.TemplateDispatcher(zg, dispatcherLogger);
            default:
                // Device info and UI settings come from the container's own entries and are cast
                // to concrete types, so a producer that returns another type fails here with
                // ClassCastException.
                device.DeviceInfo deviceInfo = (device.DeviceInfo) serviceContainer.deviceInfo.getValue();
                wrappers.DeviceInfoWrapper deviceInfoWrapper = new wrappers.DeviceInfoWrapper(deviceInfo);
                ui.UiSettings uiSettings = (ui.UiSettings) serviceContainer.uiSettings.getValue();
                UsercentricsOptions usercentricsOptions = serviceContainer.options;
                return new environment.EnvironmentProvider(context, deviceInfoWrapper, uiSettings, usercentricsOptions);
        }
    }
}
