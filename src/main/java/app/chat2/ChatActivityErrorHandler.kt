/*
 * Handles a network error on the chat screen by hiding its loading indicator, then toasting the
 * error message unless it is null.
 */
package app.chat2

import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.network.LitNetError
import app.camera.showToast

class ChatActivityErrorHandler (private val activity: ChatActivity) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        activity.hideLoading()
        it.message?.also { msg ->
            showToast(msg)
        }

    }
}
