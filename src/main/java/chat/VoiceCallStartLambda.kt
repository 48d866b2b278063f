/*
 * Handles a started call. When the remote voice-call ad flag is on and the call is not video, it
 * bumps the reward-ad click counter and may stamp the first-shown time. The bean is then published
 * to the model in every case.
 */
package chat

import app.ads.RewardAdController
import app.config2.ConfigReader
import app.ntp.TimeUtils
import com.zenretix.nearby.app.im.viewmodels.ChatModel
import com.zenretix.nearby.party.entity.StartVoiceCallBean

internal class VoiceCallStartLambda(
    private val isVideo: Boolean,
    private val model: ChatModel

) :(StartVoiceCallBean) -> Unit{

    override fun invoke(p1: StartVoiceCallBean) {
        // A missing config key counts as false, which skips the ad bookkeeping.
        if (ConfigReader.getBoolean("ab_settings.asr.enableVoiceCallAdVideo", false)&&!isVideo){
            val instance = RewardAdController
            // The check uses the count before the increment: count 1 with time 500 restamps to
            // now, while count 3 with time 500 keeps 500.
            if (RewardAdController.voiceCallClickCount==1||RewardAdController.voiceCallLastShown==0L){
                RewardAdController.voiceCallLastShown = TimeUtils.getCurrentTimeMillis()
            }
            RewardAdController.voiceCallClickCount++
            RewardAdController.updateVoiceCallState()
        }
        model.voiceCallLiveData.setValue(p1)
    }
}
