/*
 * Suspend action that asks the model's IM service to end the voice call with targetId, passing the
 * virtual flag along.
 */
package app.voicecall

import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel
import com.zenretix.nearby.network.IResult

class CancelVoiceCallAction(
    private val model: VoiceCallModel,
    private val targetId: String,
    private val isVirtual: Boolean,
) : suspend () -> IResult<Any> {
    override suspend fun invoke() = model.imService.endVoiceCall(targetId, isVirtual)
}
