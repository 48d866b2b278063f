/*
 * Builds the Retrofit service for virtual conversation user info on each call.
 */
package app.valrovo

import app.net.ApiHolder

object ConversationApiProvider : () -> VirtualConversationApi {
    override fun invoke(): VirtualConversationApi {
        return ApiHolder.api.create(VirtualConversationApi::class.java)
    }
}
