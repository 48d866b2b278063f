/*
 * Function object that dismisses the given dialog when invoked.
 */
package app.avatar.anim2

class DismissDialogAction(private val dialog: AvatarAnimDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
