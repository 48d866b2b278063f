package com.zenretix.nearby.app.report.entity

import com.zenretix.nearby.core.platform.BaseBean

/** One reason the report screen offers: its id (sent with the report) and its text. */
data class ReportReasonEntity(
    var id: Int = 0,
    var reason: String = "",
) : BaseBean
