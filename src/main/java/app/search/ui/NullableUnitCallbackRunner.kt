/*
 * Runs the wrapped callback if present; a null callback makes invoking a no-op.
 */
package app.search.ui

class NullableUnitCallbackRunner(
    val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
