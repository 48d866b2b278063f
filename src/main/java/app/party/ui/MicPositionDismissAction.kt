package app.party.ui

/** MicPosition onDismiss callback - dismisses the fragment. */
class MicPositionDismissAction(private val fragment: MicPositionDialogFragment) : () -> Unit {
    /**
     * Closes the bottom sheet when MicPosition asks to be dismissed.
     */
    override fun invoke() { fragment.dismiss() }
}
