/*
 * Holds one chat message's sender id, type tag, content and seconds timestamp.
 */
package com.zenretix.nearby.app.im

import com.zenretix.nearby.core.platform.BaseBean

data class MessageContent (
    var uid : String? = "",
    var type : String? = "",
    var content : String? = "",
    var sent_ts: Long = 0
) : BaseBean
