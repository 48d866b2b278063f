/*
 * Zero-argument callback that dismisses the given FrameDetailFragment each time it is invoked.
 */
package party.store.ui

class FrameDetailDismissAction(val dialog: FrameDetailFragment) : (() -> Unit) {
    override fun invoke() {
        dialog.dismiss()
    }
}
