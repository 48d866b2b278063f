package app.party.ui

// Dismiss the Compose-hosted dialog fragment whenever its caller asks.
class DismissDialogAction(private val dialog: ComposeDialogFragment) : () -> Unit {
    /**
     * Dismisses even after the host has saved its state.
     */
    override fun invoke() = dialog.dismissAllowingStateLoss()
}
