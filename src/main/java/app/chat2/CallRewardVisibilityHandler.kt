/*
 * Shows or hides the chat screen's call reward view from the passed flag, and logs one advertising
 * impression event every time it is shown.
 */
package app.chat2

import android.view.View
import com.zenretix.nearby.app.im.ChatActivity
import app.ads.RewardAdController
import analyse.EventBuilder

class CallRewardVisibilityHandler(private val activity: ChatActivity) : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        val callRewardView = activity.binding.callReward

        if (flag) {
            // Each true call logs a new impression, even if the view is already visible; a false
            // call only hides the view.
            val event= EventBuilder("advertising").putString("action", "impr_play")
            event.putString("ad_type", "video")
            event.putString("scene", "voice_call_ad")
            event.putInt(RewardAdController.voiceCallClickLimit, "limit")
            event.track()
            callRewardView.visibility = View.VISIBLE
        } else {
            callRewardView.visibility = View.GONE
        }


    }
}
