package app.party.ui

/** QuitScreen onDismiss callback - dismisses the dialog fragment. */
class FullScreenDismissAction(private val dialog: FullScreenDialogFragment) : () -> Unit {
    /**
     * Closes the dialog fragment that shows QuitScreen.
     */
    override fun invoke() { dialog.dismiss() }
}
