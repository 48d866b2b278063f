/*
 * Calls the wrapped optional callback if it is set, and otherwise does nothing.
 */
package app.search.ui

class NullableCallbackInvoker(
    private val onClick: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
