/*
 * Function object that dismisses the given balance dialog when invoked.
 */
package app.balance

class DismissCallback(
    private val dialog: BalanceDialogFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
