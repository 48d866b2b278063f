/*
 * Does nothing when invoked; it is the dialog's default dismiss callback.
 */
package app.vip.ui

object NoOpDismissCallback : () -> Unit {
    override fun invoke() {
    }
}
