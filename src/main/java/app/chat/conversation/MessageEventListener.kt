/*
 * Callbacks for a message being sent, failing with a status and description, recalled or read, and
 * for a refresh.
 */
package app.chat.conversation

import com.hyphenate.chat.EMMessage

interface MessageEventListener {
    fun onMessageSent(message: EMMessage?)
    fun onMessageFailed(message: EMMessage?, status: Int, desc: String)
    fun onMessageRecalled(message: EMMessage?)
    fun onRefresh()
    fun onMessageRead(message: EMMessage?)
}
