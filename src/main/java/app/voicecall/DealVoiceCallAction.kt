package app.voicecall

import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel

class DealVoiceCallAction(
    private val model: VoiceCallModel,
    private val userId: String,
    private val isVirtual: Boolean,
    private val action: String,
) {
    /**
     * The request map always carries both is_virtual, as a boolean, and action.
     */
    suspend operator fun invoke() =
        model.imService.dealVoiceCall(userId, mapOf("is_virtual" to isVirtual, "action" to action))
}
