/*
 * Success callback for a conversation lookup that hides the loading indicator, then starts the
 * chat screen. It passes the returned conversation_id, the view model's current user info and a
 * fixed source tag.
 */
package app.party2

import android.content.Context
import app.camera.dismissLoading
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel
import com.zenretix.nearby.party.profile.viewmodels.ConversationResult

public class OpenConversationHandler(
    private val context: Context,
    private val viewModel: MemberInfoViewModel
) : (ConversationResult) -> Unit {

    override fun invoke(result: ConversationResult) {
        dismissLoading(context)
        ChatActivity.start(
            result.conversation_id,
            2,
            viewModel.userInfo.value,
            "voice_mini_profile"
        )
    }

}
