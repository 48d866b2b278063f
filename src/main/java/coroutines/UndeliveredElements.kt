package coroutines

public object UndeliveredElements {
    /**
     * Calls [onUndeliveredElement] with [element]. If it throws, the failure is attached to
     * [undeliveredCause] or, when there is none, wrapped in a new [UndeliveredException].
     */
    fun <E> callUndelivered(
        onUndeliveredElement: (E) -> Unit,
        element: E,
        undeliveredCause: UndeliveredException?
    ): UndeliveredException? {
        try {
            onUndeliveredElement(element)
        } catch (ex: Throwable) {
            // undelivered element handler failed with exception
            if (undeliveredCause != null && undeliveredCause.cause !== ex) {
                undeliveredCause.addSuppressed(ex)
                return undeliveredCause
            } else return UndeliveredException("Exception in undelivered element handler for $element", ex)
        }
        // On success the incoming cause is returned unchanged, which may be null.
        return undeliveredCause
    }

}
