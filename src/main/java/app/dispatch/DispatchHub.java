/*
 * A single class that plays one of many unrelated roles, chosen by the int `type` set in its
 * constructor, and keeps all role state in the two untyped fields `first` and `second`. Each
 * constructor fixes the type and fills both fields, and each method casts them to the classes its
 * role expects. Some methods switch on `type` to pick a branch, while others assume one role
 * without checking. Calling a method on a hub built for a different role therefore fails with
 * ClassCastException or takes the default branch. Shared state includes the static lazily built
 * type-0 hub and the per-instance maps, sets and lists that registration methods fill.
 */
package app.dispatch;

import adclient.AdLog;
import adclient.NetworkLogger;
import adclient.ResponseBody;

import aderror.LoadError;

import adrequest.RequestCoordinator;

import adutil.AdUtils;
import adutil.JsLog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import androidx.emoji2.text.p_2;
import androidx.emoji2.text.w_2;
import androidx.emoji2.text.x_2;
import androidx.emoji2.text.z_2;

import app.storage.PreferenceStore;

import appset.AppSetIdSource;

import checks.TypeChecks;

import com.google.android.gms.internal.ads.Bp;
import com.google.android.gms.internal.ads.C9;
import com.google.android.gms.internal.ads.Ca;
import com.google.android.gms.internal.ads.Cb;
import com.google.android.gms.internal.ads.F7;
import com.google.android.gms.internal.ads.Fu;
import com.google.android.gms.internal.ads.GA;
import com.google.android.gms.internal.ads.I7;
import com.google.android.gms.internal.ads.IA;
import com.google.android.gms.internal.ads.It;
import com.google.android.gms.internal.ads.JA;
import com.google.android.gms.internal.ads.Lk;
import com.google.android.gms.internal.ads.Mn;
import com.google.android.gms.internal.ads.Q_2;
import com.google.android.gms.internal.ads.St;
import com.google.android.gms.internal.ads.Vt;
import com.google.android.gms.internal.ads.Vv;
import com.google.android.gms.internal.ads.Wa;
import com.google.android.gms.internal.ads.Xs;
import com.google.android.gms.internal.ads.Yd;
import com.google.android.gms.internal.ads.Yn;
import com.google.android.gms.internal.ads.Zd;
import com.google.android.gms.internal.ads.Zn;
import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.cK;
import com.google.android.gms.internal.ads.ce;
import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.en;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.h3_2;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.i3_2;
import com.google.android.gms.internal.ads.k3_2;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.internal.ads.m0_2;
import com.google.android.gms.internal.ads.m3_2;
import com.google.android.gms.internal.ads.my;
import com.google.android.gms.internal.ads.ol;
import com.google.android.gms.internal.ads.po;
import com.google.android.gms.internal.ads.rc;
import com.google.android.gms.internal.ads.rn;
import com.google.android.gms.internal.ads.rp;
import com.google.android.gms.internal.ads.sb;
import com.google.android.gms.internal.ads.ud;
import com.google.android.gms.internal.ads.vG;
import com.google.android.gms.internal.ads.wf;
import com.google.android.gms.internal.ads.xa;
import com.google.android.gms.internal.ads.xy;
import com.google.android.gms.internal.ads.yy;
import com.google.android.gms.tasks.Task;

import common.ApiAvailability;
import common.ConnectionStatus;
import common.SpanFactory;

import concurrent.ObservableFuture;

import continuations.DispatchContinuation;

import dsljson.ConverterConfiguration;

import engine.EngineState;

import flags.FlagRegistry;

import kotlin.jvm.functions.Function1;

import gmsclient.Checks;
import gmsclient.ConnectionFailedListener;

import ioutil.Streams;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;

import mediation.AdLoadCallback;
import mediation.MediationAd;

import reflect.TypeRef;

import reflectutil.JavaClasses;

import room.Database;
import room.SqlQuery;

import runtime.AdsRuntime;

import scheduling.DispatchRunnable;

import serialization.CacheEntry;
import serialization.SerializerCache;
import serialization.SerializerClassValue;

import spans.SpanImpl;
import spans.SpanListener;
import spans.SpanProcessor;

import tasks.TaskHolder;

import text.Strings;

import tracing.Attributes;
import tracing.SpanContext;
import tracing.SpanContextStorage;
import tracing.SpanOptions;

import work.DependencyAdapter;

public final class DispatchHub implements AppSetIdSource, SerializerCache, p_2, h3_2, ConnectionFailedListener, ae,
        AdLoadCallback, xy, wf, my, It {

    /**
     * Lazily created type-0 hub shared by every type-1 hub. It is assigned under the class lock in
     * the Context constructor, so only one is ever built.
     */
    public static DispatchHub instance;
    public static DispatchHub fallbackInstance;

    /* Selects which role this instance plays; the meaning of first and second depends on it. */
    public final int type;

    /**
     * Role-specific state, set by the constructor and cast by each method. Examples are the
     * Database for type 2, the parameter list for type 5, the processed-name set for type 7 and
     * the package name for type 28.
     */
    public Object first;

    /**
     * Second role-specific slot. Examples are the owner whose simple name starts toString for type
     * 5, the ClassLoader array for type 7, the SharedPreferences for type 28 and the SDK version
     * string used by sendAdRequest.
     */
    public Object second;

    /**
     * Type-13 setup used by a(Fu). The four-byte m0_2 in first is reused on every loop pass, and
     * the k3_2 in second owns the map that gains entries.
     */
    public DispatchHub(k3_2 extractor) {
        this.type = 13;
        this.second = extractor;
        this.first = new m0_2(new byte[4], 4);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the app set preferences file is readable only by this
     * app.
     */
    public static final SharedPreferences getAppSetPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    private final void ignoreFailure(Throwable th2) {
    }

    /**
     * Writes the current wall-clock time with commit(), which writes synchronously and returns
     * false on failure. A failed write is logged with the package name and then surfaced as
     * AppSetStorageException, so callers must handle that checked exception.
     */
    public static final void storeLastUsedTime(Context context) throws AppSetStorageException {
        SharedPreferences sharedPreferences = getAppSetPreferences(context);
        long currentTimeMillis = System.currentTimeMillis();
        if (!sharedPreferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
            String packageName = context.getPackageName();
            Log.e("AppSet", String.valueOf(packageName).length() != 0 ? "Failed to store app set ID last used time for App ".concat(String.valueOf(packageName)) : new String("Failed to store app set ID last used time for App "));
            throw new AppSetStorageException("Failed to store the app set ID last used time.");
        }
    }

    /**
     * Does nothing for every role.
     */
    @Override
    public final void b(Vv vv, Q_2 q, m3_2 m3) {
    }

    /**
     * Reads a millisecond duration from the flag registry, then works under mn's monitor. Only the
     * first caller sets mn.b, stores c into mn.i, calls mn.d() and attaches the rn listener on
     * Yd.f. Every later call skips that setup and just returns another po.X result built from the
     * same mn.a, mn.g and duration.
     */
    @Override
    public final ObservableFuture c_6() {
        ud b1 = (ud) this.first;
        rc c = (rc) this.second;
        b1.getClass();
        F7 pa = I7.pa;
        // The Long is unboxed here, so a null value for flag pa throws NullPointerException before
        // any lock is taken.
        long longValue = (Long) FlagRegistry.INSTANCE.values.get(pa);
        Mn mn = (Mn) b1.d;
        synchronized (mn) {
            if (mn.b) {
                return po.X(mn.a, longValue, TimeUnit.MILLISECONDS, mn.g);
            }
            mn.b = true;
            mn.i = c;
            mn.d();
            ObservableFuture future = po.X(mn.a, longValue, TimeUnit.MILLISECONDS, mn.g);
            future.addListener(new rn(mn, 1), Yd.f);
            return future;
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus status) {
        // Holds the engine state's lock while failing the pending first object, so this rejection
        // cannot interleave with other code that takes the same lock.
        synchronized (((EngineState) this.second).lock) {
            ((Zd) this.first).c(new RuntimeException("Connection failed."));
        }
    }

    @Override
    public final void a(Fu fu) {
        // Both checks call fu.v() separately, and the loop runs only when both hold.
        if (fu.v() == 0 && (fu.v() & 128) != 0) {
            fu.j(6);
            // count is fu.n() divided by four with integer truncation. For example, 14 gives 3
            // passes and the 2 leftover units are never visited.
            int count = fu.n() / 4;
            int index = 0;
            k3_2 c = (k3_2) this.second;
            while (index < count) {
                m0_2 b1 = (m0_2) this.first;
                // Passes the shared four-byte buffer b1.b to fu.e on each pass, then calls b1.q(0)
                // before any field is read from b1.
                fu.e(0, 4, b1.b);
                b1.q(0);
                int programNumber = b1.f(16);
                b1.s(3);
                // A zero programNumber takes the b1.s(13) branch and adds nothing. A nonzero one
                // adds an i3_2 under pid only if c.e has no entry there, so a repeated pid keeps
                // its first entry.
                if (programNumber == 0) {
                    b1.s(13);
                } else {
                    int pid = b1.f(13);
                    if (c.e.get(pid) == null) {
                        c.e.put(pid, new i3_2(new cK(c, pid)));
                    }
                }
                index++;
            }
            // Key 0 is removed from c.e after the loop, whatever was added during it.
            c.e.remove(0);
        }
    }

    private final void ignoreResult(Object obj) {
    }

    /**
     * The message sent through b1.b carries only the fixed type "htmlLoaded" and the id looked up
     * in the second map. The id is null when the map has no "id" key.
     */
    public final void onHtmlLoaded(String source, int status, String detail, boolean done) {
        Lk b1 = (Lk) this.first;
        b1.getClass();
        HashMap hashMap = new HashMap();
        hashMap.put("messageType", "htmlLoaded");
        hashMap.put("id", (String) ((Map) this.second).get("id"));
        b1.b.b(hashMap);
    }

    @Override
    public final void onFailure(LoadError error) {
        // Type 16 reports to a Wa, while every other type reports to the sb in first.
        switch (this.type) {
            case 16:
                int code = 0;
                Wa b1 = (Wa) this.first;
                // One try covers all three Wa calls. A RemoteException from C0 is logged and g1
                // and A are then skipped.
                try {
                    hb hbVar = (hb) this.second;
                    String canonicalName = hbVar.a.getClass().getCanonicalName();
                    code = error.code;
                    String str = error.message;
                    AdLog.debug(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + str + ". ErrorDomain = " + error.domain);
                    b1.C0(error.toDetails());
                    b1.g1(code, str);
                    b1.A(code);
                } catch (RemoteException e) {
                    AdLog.error("", e);
                }
                return;
            default:
                sb b12 = (sb) this.first;
                try {
                    b12.r(error.toDetails());
                    return;
                } catch (RemoteException e2) {
                    AdLog.error("", e2);
                    return;
                }
        }
    }

    /**
     * Failure callback. Type 18 hands off to the second object's c_4 and type 22 ignores the
     * error.
     */
    @Override
    public final void x(Throwable th2) {
        switch (this.type) {
            case 18:
                ((ae) this.second).c_4();
                return;
            case 22:
                return;
            case 25:
                // Type 25 records the Xs from first into the coordinator's tracker under the
                // coordinator's lock. When tracker.e() then reports true, the coordinator
                // completes with tracker.a(), so the final success or failure settles the result
                // exactly once under that lock.
                synchronized (((RequestCoordinator) this.second)) {
                    ((rp) ((RequestCoordinator) this.second).tracker).b((Xs) this.first);
                    if (((rp) ((RequestCoordinator) this.second).tracker).e()) {
                        RequestCoordinator coordinator = (RequestCoordinator) this.second;
                        coordinator.complete(((rp) coordinator.tracker).a());
                        return;
                    }
                    return;
                }
            // Any other type calls d(th2) and e(false) on the St, then hands it to the Vt in
            // first, in that order.
            default:
                St st = (St) this.second;
                st.d(th2);
                st.e(false);
                ((Vt) this.first).a(st);
                return;
        }
    }

    /**
     * Type 0 runs a yy on the single-thread executor from the default Context constructor and
     * returns the holder's task, which that work completes. Other types, such as type 1, ask their
     * AppSetIdClient and chain DispatchContinuation 29 onto that result.
     */
    @Override
    public final Task fetchTask() {
        switch (this.type) {
            case 0:
                TaskHolder holder = new TaskHolder();
                yy yyVar = new yy(this, 15, holder);
                ((ExecutorService) this.second).execute(yyVar);
                return holder.task;
            default:
                return ((AppSetIdClient) this.first).requestAppSetId().c(new DispatchContinuation(this, 29));
        }
    }

    /**
     * Returns ids of work specs that list str as a prerequisite. A null str is bound as SQL NULL,
     * and since "prerequisite_id=NULL" never matches, that call returns an empty list.
     */
    public final ArrayList getWorkSpecIds(String str) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        Database database = (Database) this.first;
        // Called before the query, so running this on the main thread fails before any cursor is
        // opened.
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        try {
            ArrayList list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /* True when every prerequisite of the given work spec has state 2. */
    public final boolean hasCompletedAllPrerequisites(String str) {
        SqlQuery query = SqlQuery.acquire(1,
                "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        Database database = (Database) this.first;
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        try {
            // COUNT(*)=0 yields 1 when no matching prerequisite has a state other than 2. A spec
            // with no dependency rows therefore also returns true. With two prerequisites in
            // states 2 and 1, the count is 1, the column is 0 and the result is false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Keys the registry by an IA built from ga.a and ga.b. The first registration stores ga.
     * Registering an equal object again is a no-op, and a different object under the same key
     * throws GeneralSecurityException, so a key can never be rebound.
     */
    public final void registerPrimitiveConstructor(GA ga) throws GeneralSecurityException {
        if (ga != null) {
            IA ia = new IA(ga.a, ga.b);
            HashMap hashMap = (HashMap) this.first;
            if (!hashMap.containsKey(ia)) {
                hashMap.put(ia, ga);
                return;
            }
            GA existing = (GA) hashMap.get(ia);
            // Equality is checked in both directions, so the call is rejected unless both objects
            // agree they are equal.
            if (!existing.equals(ga) || !ga.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ".concat(ia.toString()));
            }
            return;
        }
        throw new NullPointerException("primitive constructor must be non-null");
    }

    /**
     * Appends a {@code key=value} entry to the list rendered by {@link #toString()}.
     */
    public final void addParam(Object value, String key) {
        // String.valueOf turns a null value into the text "null", so it still adds an entry.
        String item = Strings.join(key, "=", String.valueOf(value));
        ((ArrayList) this.first).add(item);
    }

    @Override
    public final boolean g(CharSequence charSequence, int start, int end, w_2 rasterizer) {
        // When bit 4 of rasterizer.c is set, the method returns true without wrapping or adding a
        // span.
        if ((rasterizer.c & 4) > 0) {
            return true;
        }
        // The wrapper is created only once per hub. A later call with a different sequence still
        // adds spans to the wrapper built from the first sequence. A sequence that is already
        // Spannable is used directly, so spans land on the caller's object.
        if (((z_2) this.first) == null) {
            this.first = new z_2(!(charSequence instanceof Spannable) ? new SpannableString(charSequence) : (Spannable) charSequence);
        }
        ((SpanFactory) this.second).getClass();
        x_2 span = new x_2(rasterizer);
        ((z_2) this.first).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * Rejects the pending first object with a Ca error before calling o() on second, so waiters
     * see the failure before that cleanup runs.
     */
    @Override
    public final void c_4() {
        JsLog.debug("callJs > getEngine: Promise rejected");
        Ca ca = new Ca("Unable to obtain a JavascriptEngine.");
        ((Zd) this.first).c(ca);
        ((xa) this.second).o();
    }

    /**
     * Only String, Long and Boolean values are stored. Other types, for example an Integer 5, are
     * logged and reported as an IOException. A null value reaches the else branch and throws
     * NullPointerException from getClass.
     */
    public final void storePreference(Object value, String key) throws IOException {
        SharedPreferences sp = (SharedPreferences) this.second;
        String app = (String) this.first;
        boolean committed;
        if (value instanceof String) {
            committed = sp.edit().putString(key, (String) value).commit();
        } else if (value instanceof Long) {
            committed = sp.edit().putLong(key, (Long) value).commit();
        } else if (value instanceof Boolean) {
            committed = sp.edit().putBoolean(key, (Boolean) value).commit();
        } else {
            Log.e("PaidLifecycleSPHandler", "Unexpected object class " + value.getClass() + " for app " + app);
            committed = false;
        }
        // The IOException message names both the key and the package name held in first.
        if (!committed) {
            throw new IOException("Failed to store " + key + " for app " + app);
        }
    }

    /**
     * commit() reports failure by returning false, which is turned into an IOException naming the
     * key and the package.
     */
    public final void removePreference(String key) throws IOException {
        SharedPreferences sp = (SharedPreferences) this.second;
        String app = (String) this.first;
        if (!sp.edit().remove(key).commit()) {
            throw new IOException("Failed to remove " + key + " for app " + String.valueOf(app));
        }
    }

    /**
     * Returns the wrapper built by g, or null if g has not added a span yet.
     */
    @Override
    public final Object d() {
        return (z_2) this.first;
    }

    /**
     * Converts the type to a Java class and reads the cached entry from the SerializerClassValue
     * built in the type-6 constructor, which was given this hub.
     */
    @Override
    public final KSerializer getSerializer(TypeRef typeRef) {
        Class c = JavaClasses.toJavaClass(typeRef);
        return ((CacheEntry) ((SerializerClassValue) this.second).get(c)).serializer;
    }

    /**
     * Adapts the generic i(Object) call to sendAdRequest, so any argument other than a Yn fails
     * with ClassCastException.
     */
    @Override
    public final Object i(Object obj) throws en {
        return sendAdRequest((Yn) obj);
    }

    @Override
    public final Object onSuccess(Object result) {
        // Type 16 expects second to be an hb and wraps the Wa from first in an eb. Other types
        // expect second to be a Wa and report through the sb in first.
        switch (this.type) {
            case 16:
                Wa b1 = (Wa) this.first;
                TypeChecks.check(result);
                try {
                    ((hb) this.second).getClass();
                    b1.o();
                } catch (RemoteException e) {
                    AdLog.error("", e);
                }
                return new eb(b1);
            default:
                MediationAd ad = (MediationAd) result;
                sb b12 = (sb) this.first;
                // A null ad is reported to the sb as a failure and returns null instead of a Cb
                // wrapper.
                if (ad == null) {
                    AdLog.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        b12.c("Adapter returned null.");
                    } catch (RemoteException e2) {
                        AdLog.error("", e2);
                    }
                    return null;
                }
                try {
                    // A RemoteException here is only logged, and the Cb is still returned.
                    b12.g3(new kb(ad));
                } catch (RemoteException e22) {
                    AdLog.error("", e22);
                }
                return new Cb((Wa) this.second);
        }
    }

    /**
     * Success callback mirroring x. Type 18 forwards the value, type 22 calls G0 on the value with
     * the string in first and the C9 in second, and other types outside 25 ignore it.
     */
    @Override
    public final void j(Object obj) {
        switch (this.type) {
            case 18:
                ((ce) this.first).i_4(obj);
                return;
            case 22:
                ((ff) obj).G0((String) this.first, (C9) this.second);
                return;
            case 25:
                RequestCoordinator coordinator = (RequestCoordinator) this.second;
                Bp bp = (Bp) obj;
                // Same lock and completion check as the failure path in x, but the Bp result is
                // recorded through tracker.c together with the Xs in first.
                synchronized (coordinator) {
                    ((rp) ((RequestCoordinator) this.second).tracker).c(bp, (Xs) this.first);
                    if (((rp) ((RequestCoordinator) this.second).tracker).e()) {
                        RequestCoordinator current = (RequestCoordinator) this.second;
                        current.complete(((rp) current.tracker).a());
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Builds candidate converter class names by splitting at the last '.', which has char code 46.
     * For "pkg.User" the candidates are "pkg._User_DslJsonConverter",
     * "dsl_json.pkg._User_DslJsonConverter" and "dsl_json.pkg.UserDslJsonConverter". A name
     * without a dot gets a single candidate from Strings.concat.
     */
    public static String[] buildDslJsonConverterNames(String str) {
        int lastIndexOf = str.lastIndexOf(46);
        if (lastIndexOf == -1) {
            return new String[]{Strings.concat("_", str, "_DslJsonConverter")};
        }
        String substring = str.substring(0, lastIndexOf);
        String substring2 = str.substring(lastIndexOf + 1);
        return new String[]{substring + "._" + substring2 + "_DslJsonConverter", "dsl_json." + substring + "._" + substring2 + "_DslJsonConverter", "dsl_json." + substring + "." + substring2 + "DslJsonConverter"};
    }

    @Override
    public final String toString() {
        // Type 5 renders the owner's simple name and the addParam entries in insertion order.
        // After addParam(3, "x") and addParam(null, "y") on an owner of class Foo, this gives
        // "Foo{x=3, y=null}". Every other type uses Object.toString.
        switch (this.type) {
            case 5:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.second.getClass().getSimpleName());
                sb.append('{');
                ArrayList b1 = (ArrayList) this.first;
                int size = b1.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) b1.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Sends request.d to request.a with the request's headers and timeout, following redirects
     * itself, and returns status, merged headers, body text and elapsed time in a Zn. Whether a
     * failure is thrown or returned as a partial Zn depends on flag s7.
     */
    public final Zn sendAdRequest(Yn request) throws en {
        String sdkVersion = (String) this.second;
        String requestUrl = request.a;
        int timeout = request.b;
        Map headers = request.c;
        byte[] body = request.d;
        String contentType = request.e;
        // elapsedRealtime is monotonic, so response.d stays correct across wall-clock changes.
        long startTime = SystemClock.elapsedRealtime();
        try {
            Zn response = new Zn();
            AdLog.info("SDK version: " + sdkVersion);
            AdLog.debug("AdRequestServiceImpl: Sending request: " + requestUrl);
            URL url = new URL(requestUrl);
            // The header map is shared across every redirect hop. Values for a name seen on
            // several hops are appended, so the result holds headers from all hops, not only the
            // last one.
            HashMap responseHeaders = new HashMap<>();
            int redirects = 0;
            while (true) {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    // The shared utilities apply per-connection settings from the context, SDK
                    // version and timeout before headers are added, so the request's headers and
                    // content type are set after that step.
                    AdsRuntime.INSTANCE.utils.configureConnection((Context) this.first, sdkVersion, connection, timeout);
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                    if (!TextUtils.isEmpty(contentType)) {
                        connection.setRequestProperty("Content-Type", contentType);
                    }
                    // A non-empty body switches to fixed-length streaming with its exact byte
                    // count. An empty body sends no output, and request.d must be non-null because
                    // its length is read.
                    int length = body.length;
                    if (length > 0) {
                        connection.setDoOutput(true);
                        connection.setFixedLengthStreamingMode(length);
                        BufferedOutputStream stream = null;
                        try {
                            stream = new BufferedOutputStream(connection.getOutputStream());
                            stream.write(body);
                        } catch (Throwable e) {
                            Streams.closeQuietly(stream);
                            throw e;
                        }
                        try {
                            stream.close();
                        } catch (IOException e) {
                        }
                    }
                    NetworkLogger logger = new NetworkLogger();
                    logger.logRequest(connection, body);
                    int responseCode = connection.getResponseCode();
                    // Status and headers are recorded before the status is judged, so a later en
                    // still leaves them in the response for the partial-return path.
                    for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                        String key = entry.getKey();
                        List values = entry.getValue();
                        if (responseHeaders.containsKey(key)) {
                            ((List) responseHeaders.get(key)).addAll(values);
                        } else {
                            responseHeaders.put(key, new ArrayList<>(values));
                        }
                    }
                    logger.logResponse(connection, responseCode);
                    response.a = responseCode;
                    response.b = responseHeaders;
                    // Defaults the body to an empty string so a partial response built from an
                    // error status never has a null body.
                    response.c = "";
                    // A 2xx body is read in 2048-character chunks through InputStreamReader's
                    // default charset until read returns -1.
                    if (responseCode >= 200 && responseCode < 300) {
                        InputStreamReader reader = null;
                        String responseBody;
                        try {
                            reader = new InputStreamReader(connection.getInputStream());
                            AdUtils utils = AdsRuntime.INSTANCE.utils;
                            StringBuilder builder = new StringBuilder(8192);
                            char[] buffer = new char[2048];
                            while (true) {
                                int read = reader.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                builder.append(buffer, 0, read);
                            }
                            responseBody = builder.toString();
                        } catch (Throwable e) {
                            Streams.closeQuietly(reader);
                            throw e;
                        }
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                        if (NetworkLogger.isEnabled() && responseBody != null) {
                            byte[] bytes = responseBody.getBytes();
                            logger.logEvent("onNetworkResponseBody", new ResponseBody(bytes));
                        }
                        response.c = responseBody;
                        // An empty 2xx body throws en(3) unless flag K4 is true, in which case the
                        // empty body is returned normally.
                        if (TextUtils.isEmpty(responseBody)) {
                            F7 emptyBodyFlag = I7.K4;
                            if (!(Boolean) FlagRegistry.INSTANCE.values.get(emptyBodyFlag)) {
                                throw new en(3);
                            }
                        }
                        response.d = SystemClock.elapsedRealtime() - startTime;
                        return response;
                    }
                    // Any status outside 2xx and 3xx, such as 404 or 500, becomes en(1) carrying
                    // the code.
                    if (responseCode < 300 || responseCode >= 400) {
                        AdLog.warn("Received error HTTP response code: " + responseCode);
                        throw new en(1, "Received error HTTP response code: " + responseCode);
                    }
                    String location = connection.getHeaderField("Location");
                    if (TextUtils.isEmpty(location)) {
                        AdLog.warn("No location header to follow redirect.");
                        throw new en(1, "No location header to follow redirect");
                    }
                    url = new URL(location);
                    // The limit comes from flag u4. With a limit of 3, three redirects are
                    // followed and a fourth redirect response throws "Too many redirects".
                    redirects++;
                    F7 maxRedirectsFlag = I7.u4;
                    if (redirects > ((Integer) FlagRegistry.INSTANCE.values.get(maxRedirectsFlag)).intValue()) {
                        AdLog.warn("Too many redirects.");
                        throw new en(1, "Too many redirects");
                    }
                } catch (en e) {
                    F7 partialResponseFlag = I7.s7;
                    if (!(Boolean) FlagRegistry.INSTANCE.values.get(partialResponseFlag)) {
                        throw e;
                    }
                    response.d = SystemClock.elapsedRealtime() - startTime;
                    return response;
                } finally {
                    // Each hop's connection is disconnected in finally, whether it returns,
                    // redirects or throws.
                    connection.disconnect();
                }
            }
        } catch (IOException e) {
            String message = "Error while connecting to ad server: ".concat(String.valueOf(e.getMessage()));
            AdLog.warn(message);
            throw new en(message, e);
        }
    }

    /**
     * Synchronized so the processed-name set and the loader walk are not run concurrently. A class
     * name already in the set returns at once, so each class is handled at most once per hub.
     */
    public final synchronized void registerComponent(Class cls) {
        String name = cls.getName();
        if (!((HashSet) this.first).add(name)) {
            return;
        }
        String[] names = buildDslJsonConverterNames(name);
        // Loaders are tried in the order of the array built by the type-7 constructor. For each
        // loader, every candidate name is tried in turn.
        for (ClassLoader classLoader : (ClassLoader[]) this.second) {
            for (String str : names) {
                try {
                    Class<ConverterConfiguration> configurationClass = ConverterConfiguration.class;
                    Class candidate = classLoader.loadClass(str);
                    if (!configurationClass.isAssignableFrom(candidate)) {
                        continue;
                    }
                    TypeChecks.check(candidate.getDeclaredConstructor().newInstance());
                } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException unused) {
                    continue;
                }
                throw null;
            }
        }
    }

    /**
     * Posts the event to the Handler in first for later handling. With no Handler, the event is
     * dropped silently.
     */
    public final void postEvent(ol olVar) {
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new yy(this, 21, olVar));
        }
    }

    public final void postSample(vG vGVar) {
        synchronized (vGVar) {
        }
        // Same posting rule as postEvent, but using yy variant 22 and the vG.
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new yy(this, 22, vGVar));
        }
    }

    /**
     * Builds a span under the parent from options and passes it to the callback in second before
     * returning it. A parent whose trace id has both halves zero is treated as absent.
     */
    public final SpanImpl startSpan(String name, int spanKind, int category, SpanOptions options, SpanProcessor spanProcessor) {
        UUID uuid;
        SpanContext parentContext = options.getParentContext();
        long parentSpanId = 0;
        if (parentContext != null) {
            UUID parentTraceId = parentContext.getTraceId();
            if (parentTraceId.getMostSignificantBits() == 0 && parentTraceId.getLeastSignificantBits() == 0) {
                parentContext = null;
            }
        } else {
            parentContext = null;
        }
        // Bit 1 of the options marks an explicit start time. Without it, the start time is the
        // current elapsedRealtimeNanos, which is monotonic.
        boolean hasStartTime = options.isSet(1);
        long startTime = options.startTime;
        if (!hasStartTime) {
            startTime = SystemClock.elapsedRealtimeNanos();
        }
        if (parentContext != null) {
            uuid = parentContext.getTraceId();
        } else {
            uuid = null;
        }
        // Without a parent, the span gets a fresh random trace id and parent span id 0. With one,
        // it reuses the parent's trace id and records the parent's span id.
        UUID traceId = uuid == null ? UUID.randomUUID() : uuid;
        if (parentContext != null) {
            parentSpanId = parentContext.getSpanId();
        }
        Object companion = SpanImpl.Companion;
        Intrinsics.checkNotNullExpressionValue(traceId, "parentContext?.traceId ?: UUID.randomUUID()");
        SpanImpl span = new SpanImpl(name, category, spanKind, startTime, traceId, parentSpanId, spanProcessor, options.makeContext);
        ((Function1) this.second).invoke(span);
        return span;
    }

    /**
     * Starts a kind-1, category-2 span named "[ViewLoad/Activity]" plus the activity's simple
     * name, such as "[ViewLoad/Activity]MainActivity". It tags the span with the view type, view
     * name and first-class flag.
     */
    public final SpanImpl startActivitySpan(Activity activity, SpanOptions options, SpanProcessor spanProcessor) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(spanProcessor, "spanProcessor");
        String simpleName = activity.getClass().getSimpleName();
        Boolean firstClass = options.isFirstClass;
        // The first-class value from options is used only when bit 8 marks it as set. Otherwise it
        // is derived from the context stack.
        if (!options.isSet(8)) {
            firstClass = null;
        }
        if (firstClass == null) {
            SpanContext.Companion.getClass();
            Deque stack = SpanContextStorage.getContextStack();
            // first class unless a view-load span (category 2) is already open
            boolean noOpenViewLoad = true;
            if (!stack.isEmpty()) {
                Iterator it = stack.iterator();
                while (it.hasNext()) {
                    SpanContext context = (SpanContext) it.next();
                    if ((context instanceof SpanImpl) && ((SpanImpl) context).category == 2) {
                        noOpenViewLoad = false;
                        break;
                    }
                }
            }
            firstClass = noOpenViewLoad;
        }
        boolean booleanValue = firstClass.booleanValue();
        SpanImpl startSpan = startSpan("[ViewLoad/Activity]".concat(String.valueOf(simpleName)), 1, 2, options, spanProcessor);
        Attributes attributes = startSpan.attributes;
        attributes.setAttribute("bugsnag.view.type", "activity");
        attributes.setAttribute("bugsnag.view.name", simpleName);
        attributes.content.put("bugsnag.span.first_class", booleanValue);
        SpanContext.Companion.getClass();
        // the open app-start span (category 5), if any
        SpanImpl appStartSpan = null;
        // Only the first category-5 span found on the stack is considered.
        Iterator it2 = SpanContextStorage.getContextStack().iterator();
        while (it2.hasNext()) {
            SpanContext context = (SpanContext) it2.next();
            if ((context instanceof SpanImpl) && ((SpanImpl) context).category == 5) {
                appStartSpan = (SpanImpl) context;
                break;
            }
        }
        if (appStartSpan != null) {
            Attributes appStartAttributes = appStartSpan.attributes;
            // The first-view-name attribute is written only when absent, so only the first
            // activity span started while that category-5 span is open names it.
            if (appStartAttributes.content.get("bugsnag.app_start.first_view_name") == null) {
                appStartAttributes.setAttribute("bugsnag.view.type", "activity");
                appStartAttributes.setAttribute("bugsnag.app_start.first_view_name", simpleName);
            }
        }
        return startSpan;
    }

    /**
     * Type 3 keeps the first storage in first and the second in second, and rejects null for
     * either.
     */
    public DispatchHub(PreferenceStore defaultStorage, PreferenceStore usercentricsStorage) {
        this.type = 3;
        Intrinsics.checkNotNullParameter(defaultStorage, "defaultKeyValueStorage");
        Intrinsics.checkNotNullParameter(usercentricsStorage, "usercentricsKeyValueStorage");
        this.first = defaultStorage;
        this.second = usercentricsStorage;
    }

    /**
     * Type 7 starts with an empty processed-name set. The loader array is copied from the given
     * set, so the order registerComponent tries loaders follows that set's iteration order.
     */
    public DispatchHub(HashSet hashSet) {
        this.type = 7;
        this.first = new HashSet();
        this.second = (ClassLoader[]) hashSet.toArray(new ClassLoader[0]);
    }

    /**
     * Argument order is swapped: the first parameter goes to second and the second parameter to
     * first. The boolean does not affect the fields.
     */
    public DispatchHub(Object secondValue, Object firstValue, int type, boolean z) {
        this.type = type;
        this.first = firstValue;
        this.second = secondValue;
    }

    public DispatchHub(Object firstValue, int type, Object secondValue) {
        this.type = type;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Type 5 requires a non-null owner, whose class name starts toString, and starts with an empty
     * entry list for addParam.
     */
    public DispatchHub(Object owner) {
        this.type = 5;
        Checks.checkNotNull(owner);
        this.second = owner;
        this.first = new ArrayList();
    }

    public DispatchHub(SpanProcessor spanProcessor, SpanListener listener) {
        this.type = 4;
        Intrinsics.checkNotNullParameter(spanProcessor, "spanProcessor");
        this.first = spanProcessor;
        this.second = listener;
    }

    /**
     * The type chooses the setup, and only types 1 and 28 have their own branches.
     */
    public DispatchHub(Context context, int type) {
        this.type = type;
        switch (type) {
            case 1:
                // Type 1 pairs an AppSetIdClient with the shared type-0 hub. That hub is built
                // from the application context on first use, so all type-1 hubs share one executor
                // and one daily task.
                this.first = new AppSetIdClient(context, ApiAvailability.INSTANCE);
                DispatchHub shared;
                synchronized (DispatchHub.class) {
                    if (instance == null) {
                        instance = new DispatchHub(context.getApplicationContext(), 0);
                    }
                    shared = instance;
                }
                this.second = shared;
                return;
            case 28:
                // Type 28 keeps the package name for error messages and the private
                // "paid_storage_sp" preferences used by storePreference and removePreference.
                this.first = context.getPackageName();
                this.second = context.getSharedPreferences("paid_storage_sp", 0);
                return;
            default:
                // Every other type, including 0, keeps the context and a single-thread executor.
                // It also schedules DispatchRunnable variant 11 to run immediately and then every
                // 86400 seconds, which is once a day.
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                this.second = Executors.newSingleThreadExecutor();
                this.first = context;
                service.scheduleAtFixedRate(new DispatchRunnable(this, 11), 0L, 86400L, TimeUnit.SECONDS);
                return;
        }
    }

    /**
     * Type 2 holds the database that getWorkSpecIds and hasCompletedAllPrerequisites query,
     * together with a DependencyAdapter over the same database.
     */
    public DispatchHub(Database database) {
        this.type = 2;
        this.first = database;
        this.second = new DependencyAdapter(database, 0);
    }

    /**
     * Type 6 stores the compute function and builds a SerializerClassValue given this hub, which
     * getSerializer reads from.
     */
    public DispatchHub(Function1 compute) {
        this.type = 6;
        this.first = compute;
        this.second = new SerializerClassValue(this);
    }

    /**
     * Type 29 copies ja's two maps, so later registrations through registerPrimitiveConstructor do
     * not change ja, and changes to ja do not reach this hub.
     */
    public DispatchHub(JA ja) {
        this.type = 29;
        this.first = new HashMap(ja.a);
        this.second = new HashMap(ja.b);
    }

    /**
     * Only type 29 gets empty maps here. Any other type leaves first and second null, so methods
     * that cast them would fail.
     */
    public DispatchHub(int type) {
        this.type = type;
        switch (type) {
            case 29:
                this.first = new HashMap();
                this.second = new HashMap();
                return;
            default:
                return;
        }
    }
}
