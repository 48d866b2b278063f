package app.party.ui

/**
 * Wraps dismiss so it can be passed as a no-argument callback.
 */
class DismissDialogAction2(val dialog: PartyInviteDialog) : Function0<Unit> {
    override fun invoke() {
        // dialog call dismiss
        dialog.dismiss()
    }
}
