/*
 * Ends the bio dialog by dismissing its fragment, allowing state loss.
 */
package app.address.ui

class DismissBioDialogAction(val fragment: AddressDialog) : () -> Unit {

    override fun invoke() {
        fragment.dismissAllowingStateLoss()
    }
}
