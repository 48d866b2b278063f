/*
 * Wraps an EMMessage ArrayList and exposes it through the List type.
 */
package app.chat.conversation

import com.hyphenate.chat.EMMessage

class MessageBatch(
    messages: ArrayList<EMMessage>,
) {
    val messages: List<EMMessage> = messages
}
