package app.voicecall.ui

import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel
import com.zenretix.nearby.party.entity.VoiceBeCalledBean
import app.voicecall.DealVoiceCallAction
import app.voicecall.DealVoiceCallResultHandler
import app.voicecall.NetErrorToast

class JoinCallAction(
    private val viewModel: VoiceCallModel,
    private val bean: VoiceBeCalledBean
) : Function0<Unit> {

    /**
     * Same flow as DeclineCallAction with "join". The request and its result handler must both get
     * the same action string.
     */
    override fun invoke() {
        val targetUserId = bean.senderInfo.user_id.toString()
        viewModel.requestWithResult(
            DealVoiceCallAction(
                viewModel,
                targetUserId,
                bean.isVirtual,
                action = "join"
            ),
            DealVoiceCallResultHandler(viewModel, "join"),
            NetErrorToast
        )
    }
}
