package app.tasks3

import com.zenretix.nearby.party.entity.MicStatus
import com.zenretix.nearby.party.view.PartyAvatarView

/**
 * 一個實現了Runnable的類，用於在異步任務中執行操作
 * 該類接受一個類型和兩個參數，argument1和argument2，這兩個參數將在執行任務時使用
 */
class TaskRunnable(val mType: Int, val mArgument1: Any, val mArgument2: Any) : Runnable {

    /**
     * Stops the speaking animation. The arguments are cast, so a wrong pair throws
     * ClassCastException.
     */
    override fun run() {
        // 停止語音動畫
        val status = mArgument1 as MicStatus
        val view = mArgument2 as PartyAvatarView
        status.isSpeaking = false
        view.binding?.rippleView?.stopAnimation()
        view.speakingTask = null
    }
}
