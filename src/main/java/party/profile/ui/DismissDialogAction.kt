/*
 * Callback that dismisses the given notification dialog fragment when invoked.
 */
package party.profile.ui

class DismissDialogAction(
    private val dialog: PartyNotificationFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
