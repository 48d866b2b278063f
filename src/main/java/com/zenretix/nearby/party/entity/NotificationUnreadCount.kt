/*
 * Three unread counters; each is zero unless a value is given.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class NotificationUnreadCount(
    var unread_count: Int = 0,
    var nearby_unreade_count: Int = 0,
    var explore_unread_count: Int = 0
) : BaseBean
