package com.zenretix.nearby.app.im.search.viewmodel

import com.hyphenate.chat.EMConversation
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

/**
 * @Description 搜索结果
 */
data class SearchUserInfo(
    /**
     * 会话类型
     */
    var chatType: EMConversation.EMConversationType = EMConversation.EMConversationType.Chat,
    /**
     * 用户实体
     */
    var userInfo: UserInfo? = null,
    /**
     * 当前用户id除于单聊为对方id，否则为群聊id
     */
    var conversationId: String = "",
    /**
     * 索引下标
     */
    var index: Int = 0

) : BaseBean
