/*
 * Holds a tag's text and file id, and treats two tags as equal when their tag_file_id matches.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 用户标签，只按 tag_file_id 判断相等
 */
data class UserTag(var text: String, var tag_file_id: String) : BaseBean {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserTag) return false
        return tag_file_id == other.tag_file_id
    }

    /**
     * Hashing only tag_file_id keeps hashCode consistent with equals, so sets dedupe tags that
     * differ only in text.
     */
    override fun hashCode(): Int {
        return tag_file_id.hashCode()
    }
}
