/*
 * Bundles a received RTM message with its type, parsed params and sending member, and gives
 * message handlers typed reads from those params.
 */
package com.zenretix.nearby.party.message

import app.userinfo.UserChannelMember
import com.zenretix.nearby.core.platform.BaseBean
import io.agora.rtm.RtmMessage

data class RtmMessageWrapper(
    var rtmMessage: RtmMessage,
    var type: String,
    var clientParams: Map<String, String>,
    var params: Map<String, Any?>,
    var member: UserChannelMember,
) :
    BaseBean {

    /**
     * Yields null when the key is absent or its value is null.
     */
    fun <T> get(key: String): T? {
        return params[key] as? T?
    }

    fun <T> data(): T? {
        return get("_raw_data_")
    }

    fun dataRawString(): String? {
        return params["_raw_data_source_"] as? String
    }

    fun sendMessage(): String? {
        return params["data"] as? String
    }

    fun text(): String {
        return rtmMessage.text
    }
}
