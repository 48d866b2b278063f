package app.tasks2

import com.blankj.utilcode.util.a_2
import com.inmobi.media.Q3
import com.inmobi.media.i5_2
import com.zenretix.nearby.app.login.phone.VerifyCodeActivity
import com.zenretix.nearby.party.viewmodels.PartyChatModel
import io.openim.android.sdk.listener.OnConnListener
import task.m0_2

/**
 * kind picks the payload type: 0 to 4 each expect a fixed type, and any other value expects an
 * OnConnListener. A mismatched payload throws ClassCastException.
 */
class ViewTaskRunnable(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = payload as m0_2.c_2
                if (callback.`this$0`.g == m0_2.e_2.OPENED) {
                    callback.`this$0`.z()
                }
            }

            1 -> {
                Q3.a(payload as Q3)
            }

            2 -> {
                i5_2.c(payload as i5_2)
            }

            3 -> { // VerifyCodeActivity
                val activity = payload as VerifyCodeActivity
                // Both focusable flags are set before requestFocus, because a view that is not
                // focusable does not take focus.
                activity.binding.input.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
                a_2.e(activity.binding.input)
            }

            4 -> { // PartyChatModel
                val model = payload as PartyChatModel
                model.takeMicPopupVisible.j(false)
            }

            else -> { // OnConnListener.onConnecting()
                val listener = payload as OnConnListener
                listener.onConnecting()
            }
        }
    }
}
