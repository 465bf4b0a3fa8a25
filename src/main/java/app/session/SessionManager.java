package app.session;

import app.async.CoroutineDispatcherProvider;

import app.consent2.ConsentSessionTracker;

import app.storage.ConsentStorage;

import app.storage.StorageInstance;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends session events and records when the last one succeeded; failed sends are kept in the
 * session buffer.
 */
public final class SessionManager {
    public static final SessionManagerCompanion Companion = new SessionManagerCompanion();
    public final ConsentSessionTracker billingApi;
    public final CoroutineDispatcherProvider dispatcher;
    public final StorageInstance storageInstance;

    public SessionManager(CoroutineDispatcherProvider coroutineDispatcherProvider, StorageInstance storageInstance, ConsentSessionTracker consentSessionTracker) {
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "dispatcher");
        Intrinsics.checkNotNullParameter(storageInstance, "storageInstance");
        Intrinsics.checkNotNullParameter(consentSessionTracker, "billingApi");
        this.dispatcher = coroutineDispatcherProvider;
        this.storageInstance = storageInstance;
        this.billingApi = consentSessionTracker;
    }

    /**
     * A Throwable from tracking queues the entry again. One from the preference write after a
     * successful track queues nothing, so the session is not tracked a second time.
     */
    public final void storeSession(String str, long j) {
        boolean tracked = false;
        try {
            this.billingApi.trackSession(str);
            tracked = true;
            ConsentStorage consentStorage = (ConsentStorage) this.storageInstance;
            consentStorage.getClass();
            // The timestamp is stored as its decimal string, for example 42 becomes "42".
            StringBuilder sb = new StringBuilder();
            sb.append(j);
            String sessionTimestamp = sb.toString();
            consentStorage.preferenceStore.put("session_timestamp", sessionTimestamp);
        } catch (Throwable unused) {
            // Tracking failed: keep the entry so it can be sent later.
            if (!tracked) this.dispatcher.dispatch(new AddSessionEntryJob(this, j, str, null));
        }
    }
}
