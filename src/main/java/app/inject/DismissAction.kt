package app.inject

/**
 * Wraps BannerDialogFragment.dismiss() as a no-argument callback for the close icon.
 */
class DismissAction(val fragment: BannerDialogFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.dismiss()
    }
}
