/*
 * Callable object that dismisses its CoupleGuideDialog when invoked as a callback.
 */
package app.couple2

class DismissDialogAction(private val dialog: CoupleGuideDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
