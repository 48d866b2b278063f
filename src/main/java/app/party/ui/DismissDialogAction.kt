/*
 * Lets a DialogFragment be passed as a no-argument callback that dismisses it.
 */
package app.party.ui

import androidx.fragment.app.DialogFragment

class DismissDialogAction(@JvmField val dialog: DialogFragment) : () -> Unit {
    override operator fun invoke() = dialog.dismiss()
}
