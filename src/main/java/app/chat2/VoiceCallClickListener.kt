/*
 * Starts a voice call from the chat screen. It first checks for a valid user id, and it may show a
 * rewarded ad before the call.
 */
package app.chat2

import android.view.View
import app.ads.RewardAdController
import com.zenretix.nearby.app.im.ChatActivity
import app.camera.showToast
import tracking.ClickTracker

class VoiceCallClickListener(
    private val activity: ChatActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.track(v)
        // A missing user, or an id of 0 or less, shows a toast and stops here.
        if ((activity.userInfo?.user_id ?: 0L) <= 0L) {
            showToast("Do not obtain the other user's information, please try again later")
            return
        }
        // When the ad flag is true, the reward ad is shown and the activity's listener is
        // registered. The call is not started from this handler.
        if (RewardAdController.voiceCallLiveData.value == true) {
            RewardAdController.addAdListener(activity.rewardAdListener, true)
            RewardAdController.showRewardAd("rv_voice_call", "voice_video")
        } else {
            activity.chatModel().startVoiceCall(
                activity.userInfo?.user_id.toString(),
                activity.chatModel().group
            )
        }
    }
}
