/*
 * A single no-argument function whose behaviour is chosen by `caseIndex`, with three untyped slots
 * whose meaning depends on that case. Cases 0 and 1 issue GET requests through the service held by
 * a `CachedServiceRequest`, using its request headers, and return the `HttpResponse`, the shape
 * `fetchCached` expects from its argument. Case 3 starts a `ConsentManager` with a position
 * derived from the popup type. Case 4 chooses which logo to show. The remaining case optionally
 * sets a controller's language and then runs a callback. Every case casts its slots, so the
 * objects passed in must match the case.
 */
package app.fetch;

import android.content.Context;

import app.aggregator.ServicesService;

import app.banner.BannerContext;

import app.consent3.Alignment;
import app.consent3.BannerSettings;
import app.consent3.BannerUiLambda;
import app.consent3.ConsentManager;
import app.consent3.FirstLayerStyleSettings;
import app.consent3.HeaderImage;
import app.consent3.ImageSource;
import app.consent3.LogoSettings;
import app.consent3.Popup;
import app.consent3.PopupTypeDefault;
import app.consent3.PopupTypeNone;

import app.consent4.ConsentController;

import app.errors.FetchException;

import app.http.HttpResponse;

import app.languages.LanguagesService;

import app.logo.LazyFactory;
import app.logo.LogoSource;

import app.popup.PopupType;

import app.sources.ServiceNameFormatter;

import com.bugsnag.android.G0_2;
import com.bugsnag.android.o0_2;
import com.bugsnag.android.q1_2;
import com.bugsnag.android.x_2;
import com.google.android.gms.internal.play_billing.C_2;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeferredFetchAction extends Lambda implements Function0 {
    /**
     * Selects the branch in `invoke`; the slot types must agree with it or the casts fail.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor: the caller supplies the slots and the case index together.
     */
    public DeferredFetchAction(Object obj, Object obj2, Object obj3, int i) {
        super(0);
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.caseIndex) {
                // Expects the request in `first`, the settings id in `second` and the version in
                // `third`.
                case 0:
                    CachedServiceRequest cachedServiceRequest = (CachedServiceRequest) this.first;
                    LanguagesService languagesService = (LanguagesService) cachedServiceRequest.source;
                    Map<String, String> map = (Map) cachedServiceRequest.requestHeaders();
                    String str = (String) this.second;
                    String str2 = (String) this.third;
                    languagesService.getClass();
                    Intrinsics.checkNotNullParameter(str, "settingsId");
                    Intrinsics.checkNotNullParameter(str2, "version");
                    // For example, settings id "abc" and version "1.0" give the base URL followed
                    // by "/settings/abc/1.0/languages.json".
                    String str3 = languagesService.networkResolver.getBaseUrl() + "/settings/" + str + "/" + str2 + "/languages.json";
                    HttpResponse b = languagesService.restClient.get(str3, map);
                    // Only 403 is turned into an error here; every other status is returned for
                    // the caller to judge.
                    if (b.statusCode == 403) {
                        throw new FetchException("Unable to find available languages, please make sure your settingsID and version are correct.", null);
                    }
                    return b;
                // Expects the request in `first`, the language in `second` and a list of services
                // in `third`.
                case 1:
                    CachedServiceRequest cachedServiceRequest2 = (CachedServiceRequest) this.first;
                    ServicesService servicesService = (ServicesService) cachedServiceRequest2.source;
                    Map<String, String> map2 = (Map) cachedServiceRequest2.requestHeaders();
                    String str4 = (String) this.second;
                    List list = (List) this.third;
                    servicesService.getClass();
                    Intrinsics.checkNotNullParameter(str4, "language");
                    Intrinsics.checkNotNullParameter(list, "services");
                    // The service list is rendered through `ServiceNameFormatter.FORMAT` and
                    // joined with commas into the templates query value.
                    String joinedServices = p5.d_2.A1((Iterable) list, ",", null, null, ServiceNameFormatter.FORMAT, 30);
                    // Only region ordinals 0 and 1 have a base URL; any other region throws before
                    // a request is made.
                    int ordinal = servicesService.networkSettings.region.ordinal();
                    String baseUrl;
                    if (ordinal == 0) {
                        baseUrl = "https://aggregator.service.usercentrics.eu";
                    } else if (ordinal != 1) {
                        throw new K5.m_2();
                    } else {
                        baseUrl = "https://aggregator.eu.usercentrics.eu";
                    }
                    // For language "en" the path becomes "/aggregate/en?templates=" followed by
                    // the joined names.
                    String url = baseUrl + "/aggregate/" + str4 + "?templates=" + joinedServices;
                    // A failing GET is logged and rewrapped as a `FetchException` that keeps the
                    // original cause.
                    try {
                        return servicesService.restClient.get(url, map2);
                    } catch (Exception e) {
                        servicesService.logger.error("Failed while fetching services", e);
                        throw new FetchException("Something went wrong while fetching the data processing services.", e);
                    }
                case 2:
                    x_2 client = (x_2) this.second;
                    String value = (String) client.d.getValue();
                    G0_2 lazyValue = (G0_2) client.b.getValue();
                    return new q1_2((M0.f_2) this.first, value, lazyValue, (o0_2) this.third);
                // Expects the manager in `first`, the banner context in `second` and an optional
                // popup type in `third`.
                case 3:
                    BannerContext bannerContext = (BannerContext) this.second;
                    Context context = (Context) bannerContext.context;
                    BannerSettings bannerSettings = (BannerSettings) bannerContext.settings;
                    // Missing banner settings leave the variant name null rather than failing.
                    String str5 = bannerSettings != null ? bannerSettings.variantName : null;
                    PopupType popupType = (PopupType) this.third;
                    int position;
                    // A null popup type gives position 0. `PopupTypeDefault` gives 3 and
                    // `PopupTypeNone` gives 2. A `Popup` gives 4 when its placement is 2,
                    // otherwise 5. Any other subtype throws.
                    if (popupType != null) {
                        if (popupType instanceof PopupTypeDefault) {
                            position = 3;
                        } else if (popupType instanceof PopupTypeNone) {
                            position = 2;
                        } else {
                            if (!(popupType instanceof Popup)) {
                                throw new K5.m_2();
                            }
                            position = ((Popup) popupType).placement == 2 ? 4 : 5;
                        }
                    } else {
                        position = 0;
                    }
                    ConsentManager consentManager = (ConsentManager) this.first;
                    consentManager.initialize(context, str5, position, new BannerUiLambda(popupType, bannerContext, consentManager, 0));
                    return Unit.INSTANCE;
                // Logo resolution in priority order: the style's header image, then the explicit
                // image source in `second`, then the image built lazily from the logo source. The
                // last two use the lazily built alignment, and null is returned when none exists.
                case 4:
                    LogoSource logoSource = (LogoSource) this.third;
                    Lazy lazy = C_2.d0(new LazyFactory(logoSource, 4));
                    Lazy lazy2 = C_2.d0(new LazyFactory(logoSource, 3));
                    FirstLayerStyleSettings firstLayerStyleSettings = (FirstLayerStyleSettings) this.first;
                    HeaderImage headerImage = firstLayerStyleSettings != null ? firstLayerStyleSettings.headerImage : null;
                    if (headerImage != null) {
                        return firstLayerStyleSettings.headerImage;
                    }
                    ImageSource imageSource = (ImageSource) this.second;
                    if (imageSource != null) {
                        return new LogoSettings(imageSource, (Alignment) lazy2.getValue());
                    }
                    // The image lazy is only evaluated when neither the header image nor an
                    // explicit source was given.
                    if (((ImageSource) lazy.getValue()) != null) {
                        return new LogoSettings((ImageSource) lazy.getValue(), (Alignment) lazy2.getValue());
                    }
                    return null;
                // Reached through the three-argument constructor, which sets index 5.
                default:
                    String str6 = (String) this.second;
                    // A null language leaves the controller's current language as it was, but the
                    // callback in `third` still runs.
                    if (str6 != null) {
                        ConsentController consentController = (ConsentController) this.first;
                        consentController.getClass();
                        consentController.language = str6;
                    }
                    ((Function0) this.third).invoke();
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills the slots for the default branch: the controller in `first`, the language in `second`
     * and the callback in `third`.
     */
    public DeferredFetchAction(String str, ConsentController consentController, Function0 function0) {
        super(0);
        this.caseIndex = 5;
        this.second = str;
        this.first = consentController;
        this.third = function0;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
