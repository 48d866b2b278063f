package party.message.handler

import android.app.Activity
import app.files.DialogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import app.party.ui.LimitTipDialogFragment

/**
 * Shows the limit dialog with limitTime when an activity comes up, then takes itself off.
 */
class RoomJoinTask(val limitTime: String) : Utils.ActivityLifecycleCallbacks() {
    override fun onActivityResumed(activity: Activity) {
        val limitDialog = LimitTipDialogFragment()
        limitDialog.message = limitTime
        DialogUtils.showDialogSafely(activity, limitDialog)
        ActivityUtils.removeActivityLifecycleCallbacks(this)
    }
}
