/*
 * Appends one session entry, made of a settings id and a timestamp, to the session buffer kept in
 * `ConsentStorage`. `SessionManager.storeSession` dispatches it when tracking a session fails, so
 * the entry can be replayed later by `ClearSessionEntriesJob`.
 */
package app.session;

import app.async.DispatcherScope;

import app.storage.ConsentStorage;

import com.usercentrics.sdk.services.deviceStorage.models.StorageSessionEntry;

import java.util.Set;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class AddSessionEntryJob extends SuspendLambda implements Function2 {
    public final SessionManager manager;
    public final String settingsId;
    public final long timestamp;

    public AddSessionEntryJob(SessionManager sessionManager, long j, String str, Continuation continuation) {
        super(2, continuation);
        this.manager = sessionManager;
        this.timestamp = j;
        this.settingsId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets a fresh instance carrying the same manager, timestamp and id with the new
        // continuation.
        return new AddSessionEntryJob(this.manager, this.timestamp, this.settingsId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is not used; the body runs straight through without suspending.
        return ((AddSessionEntryJob) create((DispatcherScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i6.a_2.f0(obj);
        ConsentStorage consentStorage = (ConsentStorage) this.manager.storageInstance;
        String str = this.settingsId;
        Intrinsics.checkNotNullParameter(str, "settingsId");
        // The stored buffer is copied into a set, the new entry is added, and the whole set is
        // saved back in one write.
        Set<StorageSessionEntry> mutableSet = p5.d_2.M1((Iterable) consentStorage.getSessionBuffer());
        mutableSet.add(new StorageSessionEntry(str, this.timestamp));
        consentStorage.saveSessionBuffer(mutableSet);
        return Unit.INSTANCE;
    }
}
