package com.zenretix.nearby.app.setting.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * The count defaults to 0 when no value is given.
 */
data class UnreadFeedbackCountBean(var unread_count: Int = 0) : BaseBean {

    override fun toString(): String = "UnreadFeedbackCountBean(unread_count=$unread_count)"
}
