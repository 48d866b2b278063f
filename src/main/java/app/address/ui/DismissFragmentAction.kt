/*
 * Closes the profile address dialog fragment when invoked as a no-argument callback.
 */
package app.address.ui

class DismissFragmentAction(val profileAddressFragment: ProfileAddressFragment) :
    Function0<Unit> {
    override fun invoke() {
        profileAddressFragment.dismissAllowingStateLoss()
    }

}
