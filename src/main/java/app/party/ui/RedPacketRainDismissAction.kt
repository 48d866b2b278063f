/*
 * Closes the red packet rain dialog when invoked as a no-argument callback.
 */
package app.party.ui

internal class RedPacketRainDismissAction(private val dialog: RedPacketRainDialogFragment) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
