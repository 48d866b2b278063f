/*
 * Event object holding one EMMessage, which may be null.
 */
package app.chat.conversation

import com.hyphenate.chat.EMMessage

class RechargeResultEvent(
    val message: EMMessage?,
)
