/*
 * Central registry of the SDK's services. The constructor stores the options and a settings id
 * derived from them, then wraps a producer for each service in a LazyValue field. Most producers
 * are ContainerFactory, ServiceProvider or ComponentProvider instances that receive this container
 * and a kind number choosing what they build; a few come from StaticFactories or take only the
 * Context. Producers reach their own dependencies back through this container's fields and typed
 * getters, so the services form one graph resolved through this object. Getters cast each stored
 * value to its concrete type, and stopTimer clears the Timer kept by the timerHolder entry.
 */
package app.injection;

import android.content.Context;

import com.bugsnag.android.a1_2;
import com.google.android.gms.internal.play_billing.C_2;
import com.usercentrics.sdk.UsercentricsOptions;

import java.util.Timer;

public final class ServiceContainer {
    public final configuration.SdkConfiguration config;
    public final core.LazyValue consentFlags;
    public final core.LazyValue environmentProvider;
    public final core.LazyValue timeoutMillis;
    public final core.LazyValue contextService;
    public final core.LazyValue coordinator;
    public final core.LazyValue endpointResolver;
    public final core.LazyValue networkLogger;
    public final core.LazyValue logger;
    public final core.LazyValue registry;
    public final core.LazyValue scheduler;
    public final core.LazyValue storage;
    public final core.LazyValue httpClient;
    public final core.LazyValue singleLoader;
    public final core.LazyValue validator;
    public final core.LazyValue settingsService;
    public final core.LazyValue resolver;
    public final core.LazyValue remoteService;
    public final core.LazyValue timerHolder;
    public final core.LazyValue mapper;
    public final core.LazyValue primaryPreferences;
    public final core.LazyValue secondaryPreferences;
    public final core.LazyValue localStorage;
    public final core.LazyValue tracker;
    public final core.LazyValue builder;
    public final core.LazyValue locationService;
    public final core.LazyValue processor;
    public final core.LazyValue evaluator;
    public final core.LazyValue reporter;
    public final core.LazyValue analytics;
    public final core.LazyValue collector;
    public final core.LazyValue dualLoader;
    public final core.LazyValue consentManager;
    public final core.LazyValue jsonParser;
    public final core.LazyValue serializer;
    public final core.LazyValue formatter;
    public final core.LazyValue regionSettings;
    public final core.LazyValue resourceProvider;
    public final core.LazyValue listener;
    public final core.LazyValue deviceInfo;
    public final core.LazyValue uiSettings;
    public final core.LazyValue responseCache;
    public final core.LazyValue observer;
    public final core.LazyValue notifier;
    public final core.LazyValue templateDispatcher;
    public final core.LazyValue eventBus;
    public final UsercentricsOptions options;
    public final String settingsId;

    public ServiceContainer(UsercentricsOptions usercentricsOptions, Context context) {
        this.options = usercentricsOptions;
        // nullIfBlank is applied to options.f; when it returns null, the id is taken from
        // options.a instead.
        String nonBlankId = util.StringUtils.nullIfBlank(usercentricsOptions.f);
        this.settingsId = nonBlankId == null ? usercentricsOptions.a : nonBlankId;
        this.config = usercentricsOptions.h;
        this.consentFlags = C_2.d0(StaticFactories.consentFlagsFactory);
        this.environmentProvider = C_2.d0(new ComponentProvider(this, context, 1));
        // ServiceProvider kind 3 yields a boxed Long: options.d when positive, otherwise 10000
        // after a warning.
        this.timeoutMillis = C_2.d0(new ServiceProvider(this, 3));
        // Built from the Context and a kind number alone rather than from this container;
        // resourceProvider below is made the same way.
        this.contextService = C_2.d0(new a1_2(context, 3));
        // Each kind number selects one branch of its factory class, so a field's service is fixed
        // by the pairing of class and kind. ContainerFactory kinds 0 through 29 each appear
        // exactly once here, as do ServiceProvider kinds 0 through 5 and ComponentProvider kinds 0
        // and 1. Swapping two numbers swaps the services the fields hold, and the typed getters'
        // casts would then fail.
        this.coordinator = C_2.d0(new ContainerFactory(this, 13));
        this.endpointResolver = C_2.d0(new ContainerFactory(this, 23));
        this.networkLogger = C_2.d0(new ContainerFactory(this, 14));
        this.logger = C_2.d0(new ContainerFactory(this, 22));
        this.registry = C_2.d0(new ContainerFactory(this, 2));
        this.scheduler = C_2.d0(new ContainerFactory(this, 17));
        this.storage = C_2.d0(new ContainerFactory(this, 29));
        this.httpClient = C_2.d0(new ContainerFactory(this, 7));
        this.singleLoader = C_2.d0(new ServiceProvider(this, 4));
        this.validator = C_2.d0(new ContainerFactory(this, 26));
        this.settingsService = C_2.d0(new ContainerFactory(this, 6));
        this.resolver = C_2.d0(new ContainerFactory(this, 15));
        this.remoteService = C_2.d0(new ServiceProvider(this, 5));
        this.timerHolder = C_2.d0(new ContainerFactory(this, 18));
        this.mapper = C_2.d0(new ContainerFactory(this, 4));
        this.primaryPreferences = C_2.d0(new ContainerFactory(this, 10));
        this.secondaryPreferences = C_2.d0(new ContainerFactory(this, 8));
        // localStorage comes from ServiceProvider kind 0, which runs the stored-data migrations
        // when invoked and reads primaryPreferences, secondaryPreferences, logger and jsonParser.
        this.localStorage = C_2.d0(new ServiceProvider(this, 0));
        this.tracker = C_2.d0(new ContainerFactory(this, 3));
        this.builder = C_2.d0(new ContainerFactory(this, 16));
        this.locationService = C_2.d0(new ContainerFactory(this, 21));
        this.processor = C_2.d0(new ContainerFactory(this, 19));
        this.evaluator = C_2.d0(new ContainerFactory(this, 20));
        this.reporter = C_2.d0(new ContainerFactory(this, 27));
        this.analytics = C_2.d0(new ContainerFactory(this, 9));
        this.collector = C_2.d0(new ContainerFactory(this, 5));
        // dualLoader and consentManager both come from ServiceProvider; the consent manager's
        // producer reads dualLoader to build its SettingsLoader.
        this.dualLoader = C_2.d0(new ServiceProvider(this, 2));
        this.consentManager = C_2.d0(new ServiceProvider(this, 1));
        // These three entries, like consentFlags and deviceInfo, use producers from
        // StaticFactories that receive neither this container nor the Context.
        this.jsonParser = C_2.d0(StaticFactories.jsonParserFactory);
        this.serializer = C_2.d0(StaticFactories.serializerFactory);
        this.formatter = C_2.d0(StaticFactories.formatterFactory);
        this.regionSettings = C_2.d0(new ContainerFactory(this, 11));
        this.resourceProvider = C_2.d0(new a1_2(context, 2));
        this.listener = C_2.d0(new ContainerFactory(this, 1));
        this.deviceInfo = C_2.d0(StaticFactories.deviceInfoFactory);
        this.uiSettings = C_2.d0(new ContainerFactory(this, 24));
        this.responseCache = C_2.d0(new ContainerFactory(this, 12));
        this.observer = C_2.d0(new ContainerFactory(this, 28));
        this.notifier = C_2.d0(new ContainerFactory(this, 25));
        // ComponentProvider kind 0 builds the template dispatcher and reads logger only when
        // invoked.
        this.templateDispatcher = C_2.d0(new ComponentProvider(this, context, 0));
        this.eventBus = C_2.d0(new ContainerFactory(this, 0));
    }

    /**
     * Each typed getter casts its entry's value, so a producer returning the wrong type fails here
     * with ClassCastException rather than in the constructor.
     */
    public final tracking.Analytics getAnalytics() {
        return (tracking.Analytics) this.analytics.getValue();
    }

    public final region.RegionSettings getRegionSettings() {
        return (region.RegionSettings) this.regionSettings.getValue();
    }

    public final network.NetworkLogger getNetworkLogger() {
        return (network.NetworkLogger) this.networkLogger.getValue();
    }

    public final json.JsonParser getJsonParser() {
        return (json.JsonParser) this.jsonParser.getValue();
    }

    public final logging.Logger getLogger() {
        return (logging.Logger) this.logger.getValue();
    }

    public final persistence.Storage getStorage() {
        return (persistence.Storage) this.storage.getValue();
    }

    /**
     * Cancels the holder's Timer if one is set, then clears the reference; a second call finds
     * null and only stores null again, so repeated calls don't throw.
     */
    public final void stopTimer() {
        timing.TimerHolder holder = (timing.TimerHolder) this.timerHolder.getValue();
        Timer timer = holder.timer;
        if (timer != null) {
            timer.cancel();
        }
        holder.timer = null;
    }
}
