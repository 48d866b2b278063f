package com.zenretix.nearby.app.im

/**
 * The report / block sheet opened from a profile (source 0): the same sheet as in a chat.
 */
typealias UserMoreDialog = ReportChatFragment
