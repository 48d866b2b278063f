/*
 * Plain action wrapping an optional callback; it does nothing when that callback is null.
 */
package app.search.ui

class NullableUnitCallback(
    val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
