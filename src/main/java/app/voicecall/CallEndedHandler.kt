/*
 * Callback that sets the model's mute state to true and ignores its argument.
 */
package app.voicecall

import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel

class CallEndedHandler(private val model: VoiceCallModel) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        model.muteState.value = true
    }
}
