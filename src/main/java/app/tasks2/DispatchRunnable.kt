/*
 * On run, the PartyChatModel payload has both take-mic popup tasks removed from the main handler.
 * When shouldShowTakeMicPopup() returns false, the popup is made visible and the hide task is
 * posted again.
 */
package app.tasks2

import android.os.Handler
import app.executor.AppExecutors
import com.zenretix.nearby.party.viewmodels.PartyChatModel

/**
 * payload must be a PartyChatModel, or the cast throws ClassCastException.
 */
class DispatchRunnable(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        val model = payload as PartyChatModel
        val mainHandler: Handler = AppExecutors.mainHandler
        val hideTask = model.hideTakeMicPopupTask
        // Removing first means a rerun restarts the 6-second window rather than leaving an earlier
        // hide pending.
        mainHandler.removeCallbacks(hideTask)
        mainHandler.removeCallbacks(model.takeMicPopupTask)
        if (!PartyChatModel.shouldShowTakeMicPopup()) {
            model.takeMicPopupVisible.value = true
            // 6 秒后执行隐藏任务
            mainHandler.postDelayed(hideTask, 6000L)
        }
    }
}
