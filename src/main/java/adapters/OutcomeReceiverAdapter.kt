package adapters

import android.os.OutcomeReceiver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/** Resumes a suspended call with the platform's answer or its error. */
class OutcomeReceiverAdapter<R, E : Throwable>(private val continuation: CancellableContinuation<R>) :
    OutcomeReceiver<R, E> {

    override fun onResult(result: R) {
        continuation.resume(result)
    }

    override fun onError(error: E) {
        continuation.resumeWithException(error)
    }
}
