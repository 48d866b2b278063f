/*
 * Carries a voice-call match result as a BaseBean, pairing the host's room, name and avatar with
 * three Boolean flags.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * All six fields are required, because none has a default value.
 */
data class DealVoiceCallResultBean(
    /**
     * 主播所在房间ID
     */
    var room_id: String,

    var is_virtual: Boolean,

    /**
     * 是否支持匹配语音
     */
    var is_support_voice_call: Boolean,
    /**
     * 主播头像
     */
    var room_owner_avatar: String,
    /**
     * 主播所在房间名称
     */
    var room_name: String,

    /**
     * 是否满足匹配条件
     */
    var criteria: Boolean
) : BaseBean
