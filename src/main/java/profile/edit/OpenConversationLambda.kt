/*
 * Success callback for a conversation lookup: it hides the loading indicator, writes the returned
 * conversation_id into the model's nicknameLive, then opens ChatActivity for that conversation
 * with the model's current user info.
 */
package profile.edit

import android.content.Context
import app.camera.hideLoading
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.party.profile.viewmodels.ConversationResult
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

class OpenConversationLambda(private val context: Context, private val model: PartyUserDetailModel) : (ConversationResult) -> Unit {
    override fun invoke(result: ConversationResult) {
        context.hideLoading()
        model.nicknameLive.value = result.conversation_id
        ChatActivity.openChat(result.conversation_id, 2, model.userInfoLive.value, "virtual_detail")
    }
}
