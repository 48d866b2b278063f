/*
 * Describes an entry effect: the sending user, image, vehicle and animation resource URLs, and a
 * display duration, each with an empty or zero default. toString, hashCode and equals are written
 * by hand over the same five fields.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

/**
 * 进场特效信息
 */
data class EntryEffect(

    /**
     * 发送者
     */
    var sender: UserInfo = UserInfo(),

    /**
     * 图片地址
     */
    var image_url: String = "",

    /**
     * 座驾资源
     */
    var vehicle_url: String = "",

    /**
     * 动画资源
     */
    var animation_url: String = "",

    /**
     * 展示时长
     */
    var display_duration: Long = 0
) : BaseBean {

    override fun toString(): String {
        return "EntryEffect(sender=$sender, image_url=$image_url, vehicle_url=$vehicle_url, animation_url=$animation_url, display_duration=$display_duration)"
    }

    /**
     * Combines the five fields with the multiply-by-31 scheme, starting from the sender's hash.
     */
    override fun hashCode(): Int {
        var result = sender.hashCode()
        result = 31 * result + image_url.hashCode()
        result = 31 * result + vehicle_url.hashCode()
        result = 31 * result + animation_url.hashCode()
        result = 31 * result + display_duration.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntryEffect) return false
        // The sender is compared through UserInfo's own equals, so whether two effects match
        // depends on that class.
        if (sender != other.sender) return false
        if (image_url != other.image_url) return false
        if (vehicle_url != other.vehicle_url) return false
        if (animation_url != other.animation_url) return false
        if (display_duration != other.display_duration) return false
        return true
    }

}
