/*
 * Shared do-nothing function object, used as a default click handler.
 */
package app.ui.hiltlegacy

object NoOpAction: () -> Unit {
    override fun invoke() {}
}
