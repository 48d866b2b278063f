/*
 * Wraps a ThemePurchaseDialog so that invoking it dismisses that dialog.
 */
package party.store.ui

class ThemePurchaseDismissAction(private val dialog: ThemePurchaseDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
