/*
 * Wraps a nullable lambda as a function that does nothing when null.
 */
package nearby.location

class OptionalCallback(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() { callback?.invoke() }
}
