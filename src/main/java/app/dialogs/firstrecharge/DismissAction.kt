/*
 * Wraps a dialog fragment as a no-argument callback that dismisses it.
 */
package app.dialogs.firstrecharge

class DismissAction(private val dialog: RechargeDialogFragment) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
