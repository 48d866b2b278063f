/*
 * Function0 wrapper that dismisses its party invite dialog when invoked.
 */
package app.party.ui

class PartyInviteDismissAction(val dialog: PartyInviteDialog) : Function0<Unit> {
    override fun invoke() {
        // dialog call dismiss
        dialog.dismiss()
    }
}
