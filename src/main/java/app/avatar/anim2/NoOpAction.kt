/*
 * Shared do-nothing action, the default onDone for AvatarAnimScreen.
 */
package app.avatar.anim2

class NoOpAction : () -> Unit {
    companion object {
        val NO_OP = NoOpAction()
    }

    override fun invoke() {

    }
}
