/*
 * Function object that runs the fragment's profileSelection callback, if one is set.
 */
package app.login.steps

class DismissCallback(private val registerPhotoFragment: RegisterPhotoFragment) : () -> Unit {

    override fun invoke() {
        registerPhotoFragment.profileSelection.callback?.invoke()
    }
}
