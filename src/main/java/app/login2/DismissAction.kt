package app.login2

/**
 * Small helper action that dismisses the enclosing [ComposeDialogFragment] when invoked.
 *
 * @property fragment The fragment to dismiss when the lambda is invoked.
 */
class DismissAction(private val fragment: ComposeDialogFragment) : () -> Unit {
    /**
     * This never calls onDismiss, so the caller is not notified.
     */
    override fun invoke() {
        // Close the dialog when this action is executed.
        fragment.dismiss()
    }
}
