/*
 * Handles a network error on the report chat screen by hiding loading, then toasting the error
 * message unless it is null.
 */
package app.chat2

import com.zenretix.nearby.app.im.ReportChatFragment
import com.zenretix.nearby.network.LitNetError
import app.camera.showToast

class ChatLoadErrorHandler(private val owner: ReportChatFragment) : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {

        owner.hideLoading()
        it.message?.also { msg ->
            showToast(msg)
        }

    }
}
