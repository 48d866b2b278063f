package app.tasks2

import com.blankj.utilcode.util.KeyboardUtils
import com.zenretix.nearby.app.login.phone.VerifyCodeActivity
import com.zenretix.nearby.party.viewmodels.PartyChatModel

/**
 * kind picks the payload type: 3 expects a VerifyCodeActivity and any other value a
 * PartyChatModel. A mismatched payload throws ClassCastException.
 */
class ViewTaskRunnable(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> { // VerifyCodeActivity
                val activity = payload as VerifyCodeActivity
                // Both focusable flags are set before requestFocus, because a view that is not
                // focusable does not take focus.
                activity.binding.code.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
                KeyboardUtils.showSoftInput(activity.binding.code)
            }

            else -> { // PartyChatModel
                val model = payload as PartyChatModel
                model.takeMicPopupVisible.value = false
            }
        }
    }
}
