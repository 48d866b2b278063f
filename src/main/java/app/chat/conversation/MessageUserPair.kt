/*
 * Pairs one EMMessage with a UserInfo that may be null.
 */
package app.chat.conversation

import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.app.login.entity.UserInfo

class MessageUserPair(
    val message: EMMessage,
    val userInfo: UserInfo?,
)
