package app.chat.conversation

import com.hyphenate.chat.EMMessage

/**
 * Callbacks for message deleted, failed, recalled and read events, plus refresh.
 */
interface MessageEventListener {
    fun onMessageDeleted(message: EMMessage?)
    fun onMessageFailed(message: EMMessage?, status: Int, desc: String)
    fun onMessageRecalled(message: EMMessage?)
    fun onRefresh()
    fun onMessageRead(message: EMMessage?)
}
