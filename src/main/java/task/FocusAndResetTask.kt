/*
 * Type 4 makes the phone login field focusable, focuses it and opens the soft keyboard; any other
 * type clears a sound effect adapter's selection and redraws it.
 */
package task

import com.blankj.utilcode.util.KeyboardUtils
import com.zenretix.nearby.app.login.phone.PhoneLoginActivity
import com.zenretix.nearby.party.view.SoundEffectView

class FocusAndResetTask(
    val target: Any,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            4 -> {
                val activity = target as PhoneLoginActivity
                activity.binding.phone.setFocusable(true)
                activity.binding.phone.setFocusableInTouchMode(true)
                activity.binding.phone.requestFocus()
                KeyboardUtils.showSoftInput(activity.binding.phone)
            }
            else -> {
                val adapter = target as SoundEffectView.SoundEffectAdapter
                // The whole list is refreshed, since the previously selected position is not kept.
                adapter.selectedPosition = -1
                adapter.notifyDataSetChanged()
            }
        }
    }
}
