package com.zenretix.nearby.app.im.search.viewmodel

import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean
import java.util.ArrayList

/**
 *@Description 搜索结果
 */
data class SearchMessage(
    /**
     * 会话类型
     */
    var chatType: EMMessage.ChatType = EMMessage.ChatType.Chat,
    /**
     * 用户实体
     */
    var userInfo: UserInfo? = null,
    /**
     * 当前用户id除于单聊为对方id，否则为群聊id
     */
    var conversationId: String = "",

    /**
     * 全部消息列表
     */
    var messages: MutableList<EMMessage> = ArrayList(),
    /**
     * 最新一条消息时间
     */
    var lastMsgTime: Long = 0L
) : BaseBean
