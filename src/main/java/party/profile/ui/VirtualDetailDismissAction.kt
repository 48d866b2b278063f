/*
 * A callback that dismisses the given VirtualDetailFragment when invoked.
 */
package party.profile.ui

class VirtualDetailDismissAction(private val dialog: VirtualDetailFragment) :
    Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
