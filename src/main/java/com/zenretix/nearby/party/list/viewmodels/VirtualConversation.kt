/*
 * Pairs a chat conversation's id and list entry with the user info cached for it, which may be
 * null.
 */
package com.zenretix.nearby.party.list.viewmodels

import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

data class VirtualConversation(
    val id: String,
    val origin: EaseConversationInfo,
    var info: UserInfo?
): BaseBean
