/*
 * Wraps a network fetch with an ETag-keyed disk cache for one kind of settings or service data.
 * Each source-specific constructor sets `kind`, which `cacheKey` turns into the cache directory
 * name, and keeps its service object in `source` for callers such as `DeferredFetchAction` to use.
 * `fetchCached` either answers straight from the cache when `networkStrategy.enabled` is set, or
 * runs the supplied fetch and branches on its status. A 200 with an etag header is written to disk
 * and returned, a 304 is answered from `readCache`, and any other status throws `FetchException`.
 */
package app.fetch;

import app.aggregator.ServicesService;

import app.cache.CachedRequestBase;

import app.errors.FetchException;

import app.etag.EtagCache;

import app.http.HttpResponse;

import app.injection.ConsentFlags;

import app.json.JsonParser;

import app.languages.LanguagesService;

import app.logging.Logger;

import app.popup.PopupType;

import app.services.ServiceCache;

import app.sources.ServicesSource;

import com.google.android.gms.internal.ads.ZG;

import java.io.File;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CachedServiceRequest extends CachedRequestBase {
    /**
     * Set by each source-specific constructor to a value from 0 to 7 and read only by `cacheKey`;
     * the three-argument constructor leaves it at 0, which maps to "languages".
     */
    public int kind;
    /**
     * Holds whatever service the constructor received, so its runtime type follows `kind`;
     * `DeferredFetchAction` casts it back, for example to `LanguagesService` in its case 0.
     */
    public Object source;
    /**
     * When its `enabled` flag is set, `fetchCached` never calls the network.
     */
    public final ConsentFlags networkStrategy;

    public CachedServiceRequest(Logger logger, EtagCache etagCache, ConsentFlags consentFlags) {
        super(logger, etagCache);
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(etagCache, "etagCacheStorage");
        Intrinsics.checkNotNullParameter(consentFlags, "networkStrategy");
        this.networkStrategy = consentFlags;
    }

    @Override
    public final String cacheKey() {
        // The key also names the etag directory via `directoryFor`. Kind 7, set by the `ZG`
        // constructor, and any value outside 0–6 fall through to "acp".
        switch (this.kind) {
            case 0:
                return "languages";
            case 1:
                return "ruleSet";
            case 2:
                return "aggregator";
            case 3:
                return "settings";
            case 4:
                return "tcf-declarations";
            case 5:
                return "tcf-vendorlist";
            case 6:
                return "translations";
            default:
                return "acp";
        }
    }

    /**
     * `function0` must return an `HttpResponse`. Any throwable, including the `FetchException`
     * raised here, leaves through `sneakyThrow` without being declared.
     */
    public final HttpResponse fetchCached(Function0 function0) {
        try {
            // The response is built with status 304 and the body from `readCache`, without
            // invoking `function0`.
            if (this.networkStrategy.enabled) {
                return new HttpResponse(304, readCache(), p5.j_2.a);
            }
            HttpResponse httpResponse2 = (HttpResponse) function0.invoke();
            int i = httpResponse2.statusCode;
            Object obj = null;
            Map map = httpResponse2.headers;
            String str2;
            // Only the body may be replaced; the returned response keeps the server's status and
            // headers. Any status other than 200 or 304, such as 500, is rejected here.
            if (i != 200) {
                if (i != 304) {
                    throw new FetchException("Invalid Network Response", null);
                }
                str2 = readCache();
            } else if (i != 304) {
                // The header key is compared with `equals` against "etag", so a differently cased
                // key does not match.
                for (Object entryObj : map.entrySet()) {
                    if (Intrinsics.areEqual(((Map.Entry) entryObj).getKey(), "etag")) {
                        obj = entryObj;
                        break;
                    }
                }
                Map.Entry entry = (Map.Entry) obj;
                String str = entry != null ? (String) entry.getValue() : null;
                // A missing header becomes an empty string, so the check below always receives a
                // non-null value.
                if (str == null) {
                    str = "";
                }
                // This check only decides whether the body is written to disk; the 200 body is
                // returned either way.
                boolean hasEtag = !I5.l_2.w1(str);
                str2 = httpResponse2.body;
                if (hasEtag) {
                    // The file lives in the directory derived from `cacheKey`, named after the
                    // etag. Each etag value therefore gets its own file: a "settings" request
                    // stores at the settings directory plus "/" plus the etag-derived name.
                    String d = cacheKey();
                    EtagCache etagCache = this.etagCache;
                    etagCache.getClass();
                    Intrinsics.checkNotNullParameter(str2, "body");
                    String c = etagCache.directoryFor(d);
                    ServiceCache serviceCache = (ServiceCache) etagCache.fileStorage;
                    serviceCache.prepareDirectory(c);
                    PopupType.checkFileAccess();
                    File file = serviceCache.getBaseDir();
                    // `mkdirs` creates the directory under the storage base directory before the
                    // file is written into it.
                    new File(file, c).mkdirs();
                    String v = c + "/" + EtagCache.fileNameFor(str);
                    Intrinsics.checkNotNullParameter(v, "fileRelativePath");
                    PopupType.checkFileAccess();
                    // A failure while writing is caught here, so a write error still returns the
                    // freshly fetched body.
                    try {
                        File file3 = serviceCache.getBaseDir();
                        x5.i_2.l(new File(file3, v), str2);
                    } catch (Throwable th) {
                        i6.a_2.m(th);
                    }
                }
            } else {
                String v2 = "Valid ETAG cache: key=".concat(cacheKey());
                Logger logger = this.logger;
                logger.debug(v2, null);
                str2 = readCache();
            }
            return new HttpResponse(i, str2, map);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The trailing `byte` or `char` parameter only tells the overloads apart, and its value is
     * never read. `jsonParser` is checked but not stored. This overload sets kind 4, key
     * "tcf-declarations".
     */
    public CachedServiceRequest(LanguagesService languagesService, JsonParser jsonParser, Logger logger, EtagCache etagCache, ConsentFlags consentFlags, byte b) {
        this(logger, etagCache, consentFlags);
        this.kind = 4;
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(etagCache, "etagCacheStorage");
        Intrinsics.checkNotNullParameter(consentFlags, "networkStrategy");
        this.source = languagesService;
    }

    /**
     * Kind 3, cache key "settings".
     */
    public CachedServiceRequest(ServicesSource servicesSource, JsonParser jsonParser, Logger logger, EtagCache etagCache, ConsentFlags consentFlags) {
        this(logger, etagCache, consentFlags);
        this.kind = 3;
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(etagCache, "etagCacheStorage");
        Intrinsics.checkNotNullParameter(consentFlags, "networkStrategy");
        this.source = servicesSource;
    }

    /**
     * Kind 5, cache key "tcf-vendorlist".
     */
    public CachedServiceRequest(ServicesSource servicesSource, JsonParser jsonParser, Logger logger, EtagCache etagCache, ConsentFlags consentFlags, byte b) {
        this(logger, etagCache, consentFlags);
        this.kind = 5;
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(etagCache, "etagCacheStorage");
        Intrinsics.checkNotNullParameter(consentFlags, "networkStrategy");
        this.source = servicesSource;
    }

    /**
     * Kind 6, cache key "translations".
     */
    public CachedServiceRequest(ServicesSource servicesSource, JsonParser jsonParser, Logger logger, EtagCache etagCache, ConsentFlags consentFlags, char c) {
        this(logger, etagCache, consentFlags);
        this.kind = 6;
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(etagCache, "etagCacheStorage");
        Intrinsics.checkNotNullParameter(consentFlags, "networkStrategy");
        this.source = servicesSource;
    }

    /**
     * Kind 0, cache key "languages".
     */
    public CachedServiceRequest(LanguagesService languagesService, JsonParser jsonParser, Logger logger, EtagCache etagCache, ConsentFlags consentFlags) {
        this(logger, etagCache, consentFlags);
        this.kind = 0;
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(etagCache, "etagCacheStorage");
        Intrinsics.checkNotNullParameter(consentFlags, "networkStrategy");
        this.source = languagesService;
    }

    /**
     * Kind 7, which `cacheKey` maps through its default branch to "acp".
     */
    public CachedServiceRequest(ZG zg, JsonParser jsonParser, Logger logger, EtagCache etagCache, ConsentFlags consentFlags) {
        this(logger, etagCache, consentFlags);
        this.kind = 7;
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(etagCache, "etagCacheStorage");
        Intrinsics.checkNotNullParameter(consentFlags, "networkStrategy");
        this.source = zg;
    }

    /**
     * Kind 1, cache key "ruleSet".
     */
    public CachedServiceRequest(ServicesService servicesService, JsonParser jsonParser, Logger logger, EtagCache etagCache, ConsentFlags consentFlags) {
        this(logger, etagCache, consentFlags);
        this.kind = 1;
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(etagCache, "etagCacheStorage");
        Intrinsics.checkNotNullParameter(consentFlags, "networkStrategy");
        this.source = servicesService;
    }

    /**
     * Kind 2, cache key "aggregator".
     */
    public CachedServiceRequest(ServicesService servicesService, JsonParser jsonParser, Logger logger, EtagCache etagCache, ConsentFlags consentFlags, byte b) {
        this(logger, etagCache, consentFlags);
        this.kind = 2;
        Intrinsics.checkNotNullParameter(jsonParser, "json");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(etagCache, "etagCacheStorage");
        Intrinsics.checkNotNullParameter(consentFlags, "networkStrategy");
        this.source = servicesService;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
