/*
 * Holds the login-success event class that is posted on EventBus, plus a mutable global timestamp
 * that starts at 0.
 */
package app.chat2

object ImEvents {
    class LoginSuccessEvent

    var lastTimestamp: Long = 0
}
