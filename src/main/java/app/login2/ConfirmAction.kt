package app.login2

/**
 * Confirm action of the [ComposeDialogFragment].
 *
 * Responsibilities:
 * - dismiss the enclosing [ComposeDialogFragment]
 * - then invoke its [ComposeDialogFragment.onDismiss] callback so the caller is notified
 */
class ConfirmAction(private val fragment: ComposeDialogFragment) : () -> Unit {
    override fun invoke() {
        // Dismiss comes first, so the callback runs after dismissal.
        fragment.dismiss()
        // The property is read now, not when the action is built.
        fragment.onDismiss.invoke()
    }

}
