package com.zenretix.nearby.app.im.bean

import com.zenretix.nearby.core.platform.BaseBean

// The push extras that senders put under "e" (hx_push_title/content, hx_sender_avatar_url), read back by Gson.
class FcmPushExtraBean : BaseBean {
    var hx_push_title: String? = null
    var hx_push_content: String? = null
    var hx_sender_avatar_url: String? = null
}
