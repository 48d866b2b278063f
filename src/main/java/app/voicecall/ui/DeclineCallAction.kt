/*
 * Click handler that, when invoked, sends a "decline" request for the sender named in the bean
 * through the view model, with NetErrorToast passed as the third argument. The same action string
 * goes to both the request and its result handler.
 */
package app.voicecall.ui

import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel
import com.zenretix.nearby.party.entity.VoiceBeCalledBean
import app.voicecall.DealVoiceCallAction
import app.voicecall.DealVoiceCallResultHandler
import app.voicecall.NetErrorToast

class DeclineCallAction(
    private val viewModel: VoiceCallModel,
    private val bean: VoiceBeCalledBean
) : Function0<Unit> {

    override fun invoke() {
        val targetUserId = bean.senderInfo.user_id.toString()
        viewModel.requestWithResult(
            DealVoiceCallAction(viewModel, targetUserId, bean.isVirtual, action = "decline"),
            DealVoiceCallResultHandler(viewModel, "decline"),
            NetErrorToast
        )
    }
}
