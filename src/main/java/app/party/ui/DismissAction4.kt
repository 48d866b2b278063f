package app.party.ui

/**
 * Lets a dialog's dismiss be passed where a () -> Unit is expected.
 */
internal class DismissAction4(private val dialog: RedPacketRainDialogFragment) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
