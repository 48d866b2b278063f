/*
 * Wraps a nullable callback as a plain action; a null callback does nothing.
 */
package app.search.ui

internal class InvokeOptionalAction(
    private val onClick: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
