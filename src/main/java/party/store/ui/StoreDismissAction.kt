/*
 * Callback that closes the store entry-effect preview dialog when invoked.
 */
package party.store.ui

class StoreDismissAction(private val storeFragment: StoreEntryEffectFragment) : () -> Unit {
    override fun invoke() {
        storeFragment.dismiss()
    }
}
