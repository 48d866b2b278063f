package app.camera

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

class ResumeRunnable<T>(private val continuation: Continuation<T>, private val deferred: ListenableFuture<T>): Runnable {

    override fun run() {
        // Must run at most once, because a continuation may be resumed only once. A failed future
        // resumes it with the failure's cause, a cancelled one with the CancellationException of get().
        try {
            continuation.resume(deferred.get())
        } catch (e: Exception) {
            continuation.resumeWithException((e as? ExecutionException)?.cause ?: e)
        }
    }

}
