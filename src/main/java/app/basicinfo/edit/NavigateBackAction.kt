/*
 * Back-navigation callback; it calls onBackPressed only when an activity is present.
 */
package app.basicinfo.edit

import com.zenretix.nearby.compat.BaseActivity

class NavigateBackAction(
    private val activity: BaseActivity?
) : () -> Unit {

    override fun invoke() {
        activity?.onBackPressed()
    }
}
