/*
 * Resumes a continuation with a ListenableFuture's result read through get. Because get blocks
 * until the future is done, this should run only after completion.
 */
package app.camera

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.google.common.util.concurrent.ListenableFuture

class ResumeRunnable<T>(private val continuation: Continuation<T>, private val deferred: ListenableFuture<T>): Runnable {

    override fun run() {
        continuation.resume(deferred.get())
    }

}
