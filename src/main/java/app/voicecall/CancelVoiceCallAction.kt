package app.voicecall

import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel

class CancelVoiceCallAction(
    private val model: VoiceCallModel,
    private val targetId: String,
    private val isVirtual: Boolean,
) {
    /**
     * Ends the call with targetId; isVirtual is passed through unchanged.
     */
    suspend operator fun invoke() = model.imService.endVoiceCall(targetId, isVirtual)
}
