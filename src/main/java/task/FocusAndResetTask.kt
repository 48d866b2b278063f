package task

import com.applovin.impl.t9_2
import com.appsflyer.internal.AFe1wSDK
import com.zenretix.nearby.app.login.phone.PhoneLoginActivity
import com.zenretix.nearby.party.view.SoundEffectView

class FocusAndResetTask(
    val target: Any,
    val type: Int
) : Runnable {
    override fun run() {
        // The type code picks both the cast applied to target and the action, so a mismatched pair
        // throws ClassCastException.
        when (type) {
            0 -> {
                val set = target as LinkedHashSet<Session>
                for (activity in set) {
                    activity.callback().dispatch(activity)
                }
            }
            1 -> {
                val obj = target as t9_2
                obj.N()
            }
            2 -> {
                val obj = target as AFe1wSDK
                obj.AFKeystoreWrapper()
            }
            3 -> {
                val obj = target as com.inmobi.media.i1_2
                com.inmobi.media.i1_2.a(obj)
            }
            4 -> {
                val activity = target as PhoneLoginActivity
                // Focusability is enabled first because requestFocus does nothing on a view that
                // is not focusable.
                activity.binding.inputField.setFocusable(true)
                activity.binding.inputField.setFocusableInTouchMode(true)
                activity.binding.inputField.requestFocus()
                com.blankj.utilcode.util.a_2.e(activity.binding.inputField)
            }
            else -> {
                val adapter = target as SoundEffectView.SoundEffectAdapter
                // -1 clears the selection before the whole list is redrawn.
                adapter.selectedPosition = -1
                adapter.notifyDataSetChanged()
            }
        }
    }
}
