/*
 * Holds mutable style values, all strings defaulting to empty except duration, which defaults to
 * zero.
 */
package com.zenretix.nearby.party.commercial.gift

import com.zenretix.nearby.core.platform.BaseBean

/**
 * Every parameter has a default, so the class can be built with no arguments.
 */
data class FloatingLevelInfo(
    var sender_text_color: String = "",
    var receiver_text_color: String = "",
    var user_text_color: String = "",
    var duration: Int = 0,
    var btn_color: String = "",
    var btn_text_color: String = "",
    var bg_pag_url: String = "",
    var style_name: String = "",
    var style_type: String = "",
): BaseBean {
}
