/*
 * Holds one banner record: identity, region, name and tag, integer codes for type, display and
 * redirect, a redirect target, a start and end time, an image URL, an update time and status, plus
 * two flags. The class is a data class but hand-writes toString, hashCode and equals; all three
 * cover the same sixteen fields, so equal banners always hash alike. The three code fields default
 * to -1 while status defaults to 0; not_seen starts true and is_exposed false, and every field is
 * var.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 横幅数据
 */
data class Banner(

    /**
     * id
     */
    var id: Long = 0,

    /**
     * id字符串
     */
    var id_str: String = "",

    /**
     * 地区
     */
    var region: String = "",

    /**
     * 横幅名
     */
    var name: String = "",

    /**
     * tag
     */
    var tag: String = "",

    /**
     * 类型
     */
    var banner_type: Int = -1,

    /**
     * 展示方式
     */
    var display_model: Int = -1,

    /**
     * 跳转类型
     */
    var redirect_type: Int = -1,

    /**
     * 跳转目标
     */
    var redirect_url: String = "",

    /**
     * 生效时间
     */
    var start_time: Long = 0,

    /**
     * 结束时间
     */
    var end_time: Long = 0,

    /**
     * 图片url
     */
    var image_url: String = "",

    /**
     * 更新时间
     */
    var update_time: Long = 0,

    /**
     * 状态
     */
    var status: Int = 0,

    /**
     * 未查看
     */
    var not_seen: Boolean = true,

    /**
     * 是否已曝光
     */
    var is_exposed: Boolean = false
) : BaseBean {


    override fun toString(): String {
        return "Banner(id=$id, id_str=$id_str, region=$region, name=$name, tag=$tag, banner_type=$banner_type, display_model=$display_model, redirect_type=$redirect_type, redirect_url=$redirect_url, start_time=$start_time, end_time=$end_time, image_url=$image_url, update_time=$update_time, status=$status, not_seen=$not_seen, is_exposed=$is_exposed)"
    }

    /**
     * Folds each field into an accumulator by multiplying by 31 and adding the field's hash, in
     * declaration order; for example id = 5 starts the result at 5, then id_str makes it 155 plus
     * that string's hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + id_str.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + tag.hashCode()
        // Int fields are added as they are, since an Int's hash is its own value.
        result = 31 * result + banner_type
        result = 31 * result + display_model
        result = 31 * result + redirect_type
        result = 31 * result + redirect_url.hashCode()
        result = 31 * result + start_time.hashCode()
        result = 31 * result + end_time.hashCode()
        result = 31 * result + image_url.hashCode()
        result = 31 * result + update_time.hashCode()
        result = 31 * result + status
        // Booleans contribute 1 for true and 0 for false.
        result = 31 * result + (if (not_seen) 1 else 0)
        result = 31 * result + (if (is_exposed) 1 else 0)
        return result
    }

    /**
     * Checks fields in the same order as hashCode and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Banner) return false
        if (id != other.id) return false
        if (id_str != other.id_str) return false
        if (region != other.region) return false
        if (name != other.name) return false
        if (tag != other.tag) return false
        if (banner_type != other.banner_type) return false
        if (display_model != other.display_model) return false
        if (redirect_type != other.redirect_type) return false
        if (redirect_url != other.redirect_url) return false
        if (start_time != other.start_time) return false
        if (end_time != other.end_time) return false
        if (image_url != other.image_url) return false
        if (update_time != other.update_time) return false
        if (status != other.status) return false
        if (not_seen != other.not_seen) return false
        if (is_exposed != other.is_exposed) return false

        return true
    }

}
