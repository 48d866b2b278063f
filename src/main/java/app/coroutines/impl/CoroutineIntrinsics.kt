/*
 * Builds raw coroutine continuations without starting them, and resolves their intercepted form.
 */
package app.coroutines.impl

import continuations.ContextContinuation
import continuations.CreateCoroutineFunction
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun createCoroutineUnintercepted(
    receiver: Any?,
    completion: Continuation<Any?>,
    function: Function2<Any?, Continuation<Any?>, Any?>
): Continuation<Any?> {
    // A function that implements CreateCoroutineFunction builds its own continuation. Otherwise
    // the wrapper depends on whether the completion's context is the empty one.
    return when (function) {
        is CreateCoroutineFunction -> function.create(receiver, completion)
        else -> {
            val context: CoroutineContext = completion.context
            if (context === EmptyCoroutineContext) CoroutineWithValue(receiver, completion, function)
            else CoroutineWithContext(completion, context, function, receiver)
        }
    }
}

// Resolves the intercepted continuation once and caches it on the continuation.
fun <T> Continuation<T>.intercepted(): Continuation<T> {
    // A continuation that is not a ContextContinuation is returned unchanged and nothing is
    // cached.
    val c = this as? ContextContinuation ?: return this
    if (c.intercepted == null) {
        val interceptor = c.context[ContinuationInterceptor]
        // With no interceptor, the continuation caches itself, so later calls skip the context
        // lookup.
        c.intercepted = if (interceptor != null) interceptor.interceptContinuation(c) else c
    }
    @Suppress("UNCHECKED_CAST")
    return c.intercepted as Continuation<T>
}
