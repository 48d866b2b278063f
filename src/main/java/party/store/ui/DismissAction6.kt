package party.store.ui

/**
 * Wraps dismissing a FrameDetailFragment2 as a plain () -> Unit, usable as a dimiss callback.
 */
class DismissAction6(private val dialog: FrameDetailFragment2) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
