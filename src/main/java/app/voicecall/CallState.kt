/*
 * Process-wide mutable call state, shared by the countdown timer and VoiceCallStarter.
 */
package app.voicecall

import com.zenretix.nearby.app.login.entity.UserInfo

object CallState {
    var currentUserId: String? = null

    var callTimer: CallCountdownTimer? = null

    var currentUser: UserInfo? = null

    var inCall: Boolean = false
}
