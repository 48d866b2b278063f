/*
 * Opens the user profile route with the tapped row's user id and a chat_list source. The user is
 * read from the Ref at click time.
 */
package app.chat.conversation

import android.content.Context
import android.view.View
import app.route.RouteUri
import com.zenretix.nearby.app.im.store.NimiLocalUser
import kotlin.jvm.internal.Ref

/**
 * A tap on a conversation row's avatar opens that user's profile.
 */
class ChatListClickListener(
    private val context: Context,
    private val user: Ref.ObjectRef<NimiLocalUser>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no user or no userInfo, the tap does nothing.
        val info = user.element?.userInfo ?: return
        RouteUri.buildUri("/party/user")
            .putExtra("id", info.user_id.toString())
            .putExtra("source", "chat_list")
            .start(context)
    }
}
