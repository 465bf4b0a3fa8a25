/*
 * Replays every queued session entry through `SessionManager.storeSession`, after first
 * overwriting the stored buffer.
 */
package app.session;

import app.async.DispatcherScope;

import app.storage.ConsentStorage;

import com.usercentrics.sdk.services.deviceStorage.models.StorageSessionEntry;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ClearSessionEntriesJob extends SuspendLambda implements Function2 {
    public final SessionManager manager;

    public ClearSessionEntriesJob(SessionManager sessionManager, Continuation continuation) {
        super(2, continuation);
        this.manager = sessionManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ClearSessionEntriesJob(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSessionEntriesJob) create((DispatcherScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i6.a_2.f0(obj);
        ConsentStorage consentStorage = (ConsentStorage) this.manager.storageInstance;
        List<StorageSessionEntry> sessionBuffer = consentStorage.getSessionBuffer();
        // The buffer is overwritten before the replay starts. Entries that fail again are
        // re-queued by `storeSession` through `AddSessionEntryJob`; saving afterwards instead
        // could discard those re-queued entries.
        consentStorage.saveSessionBuffer(p5.k_2.a);
        // Iterates the list read before the overwrite, so every previously stored entry is tried
        // once.
        for (StorageSessionEntry storageSessionEntry : sessionBuffer) {
            this.manager.storeSession(storageSessionEntry.a, storageSessionEntry.b);
        }
        return Unit.INSTANCE;
    }
}
