package app.tasks2

import android.os.Handler
import app.executor.AppExecutors
import com.inmobi.media.i5_2
import com.zenretix.nearby.party.viewmodels.PartyChatModel
import task.m0_2

/**
 * kind decides how payload is cast: 0 and 1 have their own payload types, and any other value
 * expects a PartyChatModel. A mismatched payload throws ClassCastException.
 */
class DispatchRunnable(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = payload as m0_2.b_2
                if (callback.`this$0`.g == m0_2.e_2.PENDING_OPEN) {
                    callback.`this$0`.I(false)
                }
            }
            1 -> {
                i5_2.d(payload as i5_2)
            }
            else -> {
                val model = payload as PartyChatModel
                val mainHandler: Handler = AppExecutors.mainHandler
                val hideTask = model.hideTakeMicPopupTask
                // Both tasks are cancelled first, so repeated runs never leave an extra show or
                // hide queued.
                mainHandler.removeCallbacks(hideTask)
                mainHandler.removeCallbacks(model.takeMicPopupTask)
                if (!PartyChatModel.shouldShowTakeMicPopup()) {
                    model.takeMicPopupVisible.j(true)
                    // 6 秒后执行隐藏任务
                    mainHandler.postDelayed(hideTask, 6000L)
                }
            }
        }
    }
}
