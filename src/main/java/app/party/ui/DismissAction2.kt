package app.party.ui

import androidx.fragment.app.DialogFragment

/**
 * A lambda that dismisses a dialog fragment.
 */
class DismissAction2(
    private val dialog: DialogFragment,
) : () -> Unit {
    /**
     * Dismisses the held dialog every time this is invoked.
     */
    override fun invoke() {
        dialog.dismiss()
    }
}
