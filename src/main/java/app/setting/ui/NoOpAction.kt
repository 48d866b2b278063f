/*
 * Shared singleton callback that does nothing when invoked, so callers need no instance of their
 * own.
 */
package app.setting.ui

object NoOpAction : () -> Unit {
    override fun invoke() { }
}
