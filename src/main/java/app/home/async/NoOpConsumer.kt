/*
 * Shared callback that accepts any result and ignores it.
 */
package app.home.async

object NoOpConsumer : (Any) -> Unit {

    override fun invoke(result: Any) {
        // No-op
    }
}
