package app.chat.conversation

import com.hyphenate.chat.EMMessage

/**
 * Callbacks for message deleted, failed, resend and read events, plus refresh.
 */
interface MessageEventListener {
    fun onMessageDeleted(message: EMMessage?)
    fun onMessageFailed(message: EMMessage?, status: Int, desc: String)
    fun onMessageResend(message: EMMessage?)
    fun onRefresh()
    fun onMessageRead(message: EMMessage?)
}
