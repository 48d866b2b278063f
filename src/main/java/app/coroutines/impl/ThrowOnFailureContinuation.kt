/*
 * Context-free counterpart of ThrowOnFailureContextContinuation: its step rethrows a failed result
 * and returns any other result as is.
 */
package app.coroutines.impl

import continuations.BaseContinuation
import kotlin.coroutines.Continuation
import results.throwOnFailure

class ThrowOnFailureContinuation(completion: Continuation<Any?>) : BaseContinuation(completion) {

    override fun invokeSuspend(result: Any): Any {
        result.throwOnFailure()
        return result
    }
}
