package app.party.listeners

import com.zenretix.nearby.party.commercial.gift.board.MarqueeAnimalView
import task.DelayedActionTask

/**
 * 跑马灯重试执行器
 *
 * 执行逻辑：
 *   1. 若 measuredWidth == 0（尚未测量完成）→ 重新排队
 *   2. 否则调用 restartScroll() 重启滚动
 */
class MarqueeRetryRunnable(
    private val marqueeView: MarqueeAnimalView
) : Runnable {

    override fun run() {
        // A zero width means the view has not been measured yet. Restarting the scroll then is
        // skipped and the task is posted to the view's queue again.
        if (marqueeView.getMeasuredWidth() == 0) {
            // 未测量，重新排队
            marqueeView.post(DelayedActionTask(marqueeView, 4))
        } else {
            // 已测量，重启滚动
            marqueeView.restartScroll()
        }
    }
}
