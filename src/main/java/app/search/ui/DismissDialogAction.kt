/*
 * Callback that dismisses the given ComposeHostFragment when invoked.
 */
package app.search.ui

class DismissDialogAction(
  val dialog: ComposeHostFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
