/*
 * Calls activity.onBackPressed on each click; a null activity makes the click a no-op.
 */
package basicinfo

import com.zenretix.nearby.app.setting.basicinfo.BasicInfoActivity

class BackPressAction( val activity: BasicInfoActivity?) : () -> Unit
{
    override fun invoke() {
        activity?.onBackPressed()
    }

}
