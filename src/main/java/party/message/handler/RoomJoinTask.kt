package party.message.handler

import android.app.Activity
import android.os.Looper
import app.files.DialogUtils
import lifecycle.ActivityLifecycle
import lifecycle.MainThreadHolder
import lifecycle.TaskRunnable
import lifecycle.TaskRunner
import app.party.ui.LimitTipDialogFragment

/**
 * Shows the limit dialog with limitTime when an activity opens, then hands itself to TaskRunner.
 */
class RoomJoinTask(val limitTime: String) : ActivityLifecycle.ActivityCallbacks() {
    override fun openRoom(activity: Activity) {
        val limitDialog = LimitTipDialogFragment()
        limitDialog.message = limitTime
        DialogUtils.showDialogSafely(activity, limitDialog)
        val runner = TaskRunner.instance
        val topActivity = TaskRunner.topActivity
        // Without a top activity the TaskRunnable is not created or run.
        if (topActivity != null) {
            val task = TaskRunnable(runner, topActivity, this)
            // The task has to run on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run()
            } else {
                MainThreadHolder.handler.post(task)
            }
        }
    }
}
