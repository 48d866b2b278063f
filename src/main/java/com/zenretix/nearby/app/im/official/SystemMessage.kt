/*
 * Carries one official message's display data (title, text, picture and its ratio, optional
 * button, jump route) with ids and flags; every field has a default, and the transient origin
 * keeps the raw SDK Message out of field-based serialization.
 */
package com.zenretix.nearby.app.im.official

import com.zenretix.nearby.core.platform.BaseBean
import io.openim.android.sdk.models.Message

 data class SystemMessage(
    var title: String = String(),
    var text_msg: String = String(),
    var pic: String = String(),
    var pic_ratio: Float = 1.0f,
    var button : ButtonInfo? = null,
    var jump_route: String = String(),
    var msg_id: String = String(),
    var admin_id: String = String(),
    var is_from_skynet: Boolean = false,
    var label: String = String(),
    @Transient var origin: Message = Message()
) : BaseBean
