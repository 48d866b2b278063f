/*
 * Writes a countdown into the dialog title: 5 gives "OK (5s)".
 */
package app.party.ui

class CountdownLabelUpdater(private val dialog: LimitTipDialogFragment) : (Int) -> Unit {
    override fun invoke(n: Int) {
        dialog.binding.title.text = "OK (" + n + "s)"
    }
}
