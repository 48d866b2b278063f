package app.party.ui

/**
 * Lets dialog.dismiss() be passed wherever a () -> Unit callback is expected.
 */
class DismissDialogAction(@JvmField val dialog: PartyDialog) : () -> Unit {
    override operator fun invoke() = dialog.dismiss()
}
