/*
 * Zero-argument action that dismisses the held GiftReceiverListFragment each time it runs.
 */
package app.gift.ui

class DismissDialogAction(private val dialog: GiftReceiverListFragment) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
