package app.chat.conversation

import com.hyphenate.chat.EMMessage

/**
 * Holds a Hyphenate chat message.
 */
class MessageHolder {
    /**
     * This must be assigned before it is read. An earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var message: EMMessage
}
