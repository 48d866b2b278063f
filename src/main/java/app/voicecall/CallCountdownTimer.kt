/*
 * Counts down while waiting for the other party to answer, posting the whole seconds left on the
 * default EventBus at each tick, so 29999 ms posts 29. When the time runs out it posts 0, shows a
 * busy toast, resets CallState and removes the voice_call listener.
 */
package app.voicecall

import android.os.CountDownTimer
import app.camera.showToast
import app.partychat.listener.PartyChatListener
import org.greenrobot.eventbus.EventBus

class CallCountdownTimer(
  millisInFuture: Long,
  countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {
  override fun onTick(millisUntilFinished: Long) {
    val seconds = millisUntilFinished / 1000
    EventBus.getDefault().post(TickEvent(seconds))
  }

  override fun onFinish() {
    EventBus.getDefault().post(TickEvent(0))
    showToast("The other party is busy")
    CallState.callTimer?.cancel()
    CallState.callTimer = null
    CallState.currentUserId = null
    CallState.currentUser = null
    CallState.inCall = false
    PartyChatListener.getInstance().remove("voice_call")
  }
}
