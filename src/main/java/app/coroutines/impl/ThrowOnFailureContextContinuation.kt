/*
 * Continuation step bound to an explicit coroutine context. It rethrows a failed result through
 * throwOnFailure and otherwise returns the result unchanged.
 */
package app.coroutines.impl

import continuations.ContextContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import results.throwOnFailure

class ThrowOnFailureContextContinuation(completion: Continuation<Any?>, context: CoroutineContext) : ContextContinuation(completion, context) {

    override fun invokeSuspend(result: Any): Any {
        result.throwOnFailure()
        return result
    }
}
