/*
 * Carries the sender, receiver and ring details of a ring message as one plain data bean.
 */
package com.zenretix.nearby.party.couple.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * Every field is a nullable String that defaults to empty, so a message with only some fields set
 * can still be built.
 */
data class CoupleRingMessageInfoBean(

    var req_id: String? = "",
    var receiver_uid: String? = "",    //接受者的 用户 ID
    var receiver_avater_url: String? = "",  //接收者头像
    var ring_img_uri: String? = "",

    var receiver_name:String? = "",  //接受者的名字信息

    var ring_name: String? = "",  //戒指的名称
    var sender_name:String? = "",  //发送的名称信息
    var sender_uid: String? = "",  //发送者的信息
    var sender_avatar_url: String? = "",
    var ring_animation_uri: String? = "",

     ) : BaseBean
