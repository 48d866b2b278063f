/*
 * Closes the dialog's host activity, but only when that activity is a ChatActivity; a detached
 * dialog or any other host is left alone.
 */
package app.chat2

import com.zenretix.nearby.app.im.ChatActivity
import app.vip.ui.ChatLimitDialog

class FinishChatLambda(private val fragment: ChatLimitDialog) : () -> Unit {

    override fun invoke() {
        val activity = fragment.activity
        // Direct type-check + cast
        (activity as? ChatActivity)?.finish()
    }
}
