package app.chat.conversation

import com.hyphenate.chat.EMMessage

/**
 * Wraps one message, which may be null.
 */
class MessageHolder2(
    val message: EMMessage?,
)
