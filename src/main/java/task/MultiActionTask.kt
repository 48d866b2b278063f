/*
 * Runnable dispatching on type: 0 hands a session to a SessionImpl's listener, 1 forwards an
 * exception to a failure listener, 2 ticks a red packet rain countdown, other types pass a
 * blacklist entry to _FriendshipListener.b.
 */
package task

import com.zenretix.nearby.party.dialogs.RedPacketRainResultDialog
import com.zenretix.nearby.party.dialogs.RedPacketRainResultView
import failures.FailureEvents
import io.openim.android.sdk.listener._FriendshipListener
import io.openim.android.sdk.models.BlacklistInfo
import java.util.Objects

class MultiActionTask(
    val type: Int,
    val target: Any,
    val arg: Any
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val cache = target as SessionImpl
                val activity = arg as Session
                // With no listener set, this throws NullPointerException before any call.
                Objects.requireNonNull(cache.listener)
                cache.listener.onSession(activity)
            }
            1 -> {
                val obj = target as FailureEvents.Dispatcher
                val task = arg as Exception
                obj.listener.onFailure(task)
            }
            2 -> {
                val activity = target as RedPacketRainResultDialog
                val resultView = arg as RedPacketRainResultView
                // defaultOk is decremented before display, so a start of 3 shows 2, 1, 0 over
                // successive runs.
                resultView.setOk(--activity.defaultOk)
                // The next tick is posted only while the count is above zero and the binding's
                // result view exists; that view becomes the next tick's arg.
                if (activity.defaultOk > 0) {
                    // Counts down once per second on the same view
                    activity.viewBinding?.resultView?.let { view ->
                        view.postDelayed(
                            MultiActionTask(
                                2,
                                activity,
                                view
                            ), 1000
                        )
                    }
                }
            }
            else -> {
                val obj = target as _FriendshipListener
                val bl = arg as BlacklistInfo
                _FriendshipListener.b(obj, bl)
            }
        }
    }
}
