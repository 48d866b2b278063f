/*
 * Callback that closes the bag entry-effect detail dialog when invoked.
 */
package party.store.ui

class BagDismissAction(private val bagFragment: BagEntryEffectFragment) : () -> Unit {
    override fun invoke() {
        bagFragment.dismiss()
    }
}
