/*
 * Closes the given avatar dialog when invoked, serving as AvatarScreen's close callback.
 */
package app.address.ui

class DismissAction(
    private val dialog: AvatarDialogFragment
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
