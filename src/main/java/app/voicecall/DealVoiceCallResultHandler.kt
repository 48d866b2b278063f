/*
 * Result callback that publishes this handler's key paired with the response's criteria to the
 * model's status state, then logs success.
 */
package app.voicecall

import app.files.AppLog
import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel
import com.zenretix.nearby.party.entity.DealVoiceCallResultBean

class DealVoiceCallResultHandler(
    private val model: VoiceCallModel,
    private val key: String
) : (DealVoiceCallResultBean) -> Unit {
    override fun invoke(dealVoiceCallResultBean: DealVoiceCallResultBean) {
        val innerStatus = dealVoiceCallResultBean.criteria

        model.statusState.value = key to innerStatus
        AppLog.logMessage("dealVoiceCall", "success")
    }
}
