package party.store.ui

/**
 * Wraps dismissing a BagTitleDetailFragment as a plain () -> Unit, usable as a dimiss callback.
 */
class BagTitleDismissAction(private val dialog: BagTitleDetailFragment) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
