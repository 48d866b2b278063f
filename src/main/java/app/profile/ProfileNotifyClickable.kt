/*
 * No-argument callback whose invocation has no effect.
 */
package app.profile

class ProfileNotifyClickable : () -> Unit {
    override fun invoke() {
    }
}
