package task

import android.util.Log
import callbacks.SessionCallback
import com.zenretix.nearby.app.im.hx.custommsg.reward.RewardMessageChatRow
import com.zenretix.nearby.app.login.entity.UserInfo
import eventtracking.ButtonEventTracker
import org.libpag.PAGFile
import renderevents.RenderEvents
import renderevents.RenderUpdate
import strictmode.PolicyViolation

class FragmentPolicyTask(
    val type: Int,
    val target: Any,
    val arg: Any
) : Runnable {
    override fun run() {
        // Types 0 to 4 are explicit, and any other value is handled as a PAG load.
        when (type) {
            0 -> {
                val fragment = target as SessionConfigController
                val transition = arg as SessionCallback
                // Removes the callback from both collections so no executor entry outlives it.
                fragment.callbackRegistry.callbacks.remove(transition)
                fragment.callbackRegistry.executors.remove(transition)
            }
            1 -> {
                val name = target as String
                val violation = arg as PolicyViolation
                // Logs with the fragment name, then rethrows, so the violation escapes on whatever
                // thread runs this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
                throw violation
            }
            2 -> {
                val queriedEvent = target as String
                val buttonText = arg as String
                // An empty FloatArray is passed as the extra values.
                ButtonEventTracker.Reporter.report(queriedEvent, buttonText, FloatArray(0))
            }
            3 -> {
                val obj = target as RenderEvents.Dispatcher
                val update = arg as RenderUpdate
                obj.listener.onUpdate(update)
            }
            4 -> {
                val row = target as RewardMessageChatRow
                val data = arg as UserInfo
                RewardMessageChatRow.showRewardRead(row, data)
            }
            else -> {
                val src = target as String
                val obj = arg as PAGFile.LoadListener
                PAGFile.b(src, obj)
            }
        }
    }
}
