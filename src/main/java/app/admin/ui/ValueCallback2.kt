package app.admin.ui

/**
 * A [Function0] that captures an integer index and a callback; invoking it passes the index to the callback.
 */
internal class ValueCallback2(
    private val index: Int,
    private val callback: (Int) -> Unit,
) : () -> Unit {
    /**
     * Each call passes the same index that was fixed at construction.
     */
    override fun invoke() {
        callback(index)
    }
}
