/*
 * Runnable whose action code picks the work: 0 casts the target to VirtualChannel and starts it,
 * and any other value treats the target as a PartyChatModel and shows the take-mic hint for six
 * seconds.
 */
package app.party.listeners

import android.os.Handler
import app.executor.AppExecutors
import com.zenretix.nearby.party.viewmodels.PartyChatModel

/**
 * 延迟任务 Runnable
 */
class DelayedTaskRunnable(
    private val target: Any,
    /** 0=启动虚拟频道，其他=显示拿麦提示 */
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                (target as VirtualChannel).start()
            }
            else -> {
                val model = target as PartyChatModel
                val handler: Handler = AppExecutors.mainHandler
                val hideHintTask = model.takeMicDismissRunnable
                // Any pending hide task is cancelled first, so a hint shown again restarts its
                // full 6000 ms countdown instead of being hidden early by the older post.
                handler.removeCallbacks(hideHintTask)
                if (!PartyChatModel.shouldShowTakeMicPopup()) {
                    model.takeMicPopupVisible.setValue(java.lang.Boolean.TRUE)
                    handler.postDelayed(hideHintTask, 6000)
                }
            }
        }
    }
}
