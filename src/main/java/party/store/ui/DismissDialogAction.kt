/*
 * Function object that dismisses the held dialog fragment when invoked.
 */
package party.store.ui

import app.ui.common.BaseDialogFragment

class DismissDialogAction(
    val dialog: BaseDialogFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
