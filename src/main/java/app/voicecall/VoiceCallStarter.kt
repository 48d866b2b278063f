/*
 * Records the called user and starts the shared countdown, creating it with one-second ticks if
 * none exists yet.
 */
package app.voicecall

class VoiceCallStarter(private val userId: String, private val duration: Long) : Runnable {
    override fun run() {
        CallState.currentUserId = userId
        if (CallState.callTimer == null) CallState.callTimer = CallCountdownTimer(duration, 1000)
        CallState.callTimer?.start()
    }
}
