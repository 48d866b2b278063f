package coroutines

import coroutinecore.ExceptionHandlers

import kotlin.coroutines.CoroutineContext

// Runs the undelivered element handler and reports its failure to the context
public class UndeliveredHandler(
    public val function: ((Any?) -> Unit),
    public val element: Any?,
    public val context: CoroutineContext
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored. The handler runs with no prior cause, so any failure becomes a new
     * exception sent to the context's handler.
     */
    override fun invoke(cause: Throwable?) {
        val exception = UndeliveredElements.callUndelivered(function, element, null)
        if (exception != null) {
            ExceptionHandlers.handleCoroutineException(context, exception)
        }
    }
}
