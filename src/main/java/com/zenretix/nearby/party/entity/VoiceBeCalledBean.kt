/*
 * Groups the sender and receiver IDs, the sender's UserInfo, a virtual flag, conversation and room
 * details and start and end timestamps into one mutable BaseBean.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

/**
 * Every property has a default, so an instance can be built without arguments and filled in field
 * by field afterwards.
 */
data class VoiceBeCalledBean(
    var senderHxId: String = "",
    var senderUserId: String = "",
    var receiverHxId: String = "",
    var receiverUserId: String = "",
    var senderInfo: UserInfo = UserInfo(),
    var isVirtual: Boolean = false,
    var conversationId: String = "",
    var roomId: String = "",
    var roomOwnerAvatar: String = "",
    var roomName: String = "",
    var startTs: Long = 0,
    var endTs: Long = 0
) : BaseBean
