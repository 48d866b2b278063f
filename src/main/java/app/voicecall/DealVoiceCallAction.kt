/*
 * Suspend action that sends a response to a voice call from userId through the model's IM service,
 * with a body map holding is_virtual and the action string.
 */
package app.voicecall

import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.entity.DealVoiceCallResultBean

class DealVoiceCallAction(
    private val model: VoiceCallModel,
    private val userId: String,
    private val isVirtual: Boolean,
    private val action: String,
) : suspend () -> IResult<DealVoiceCallResultBean> {
    override suspend fun invoke() =
        model.imService.dealVoiceCall(userId, mapOf("is_virtual" to isVirtual, "action" to action))
}
