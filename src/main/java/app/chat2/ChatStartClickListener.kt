/*
 * Records the click and then picks a screen by chat type. When the chat is a group and the
 * activity already has user info, the user detail page opens with the "virtual_user_im" source. In
 * every other case BlockedUserDialog opens instead.
 */
package app.chat2

import android.view.View
import com.zenretix.nearby.app.im.BlockedUserDialog
import com.zenretix.nearby.app.im.ChatActivity
import app.ui.hiltctx.UserDetailFragment
import tracking.ClickTracker

class ChatStartClickListener(private val activity: ChatActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.track(v)
        val userInfo = activity.userInfo
        if (userInfo != null && activity.chatModel().group) {
            UserDetailFragment.Launcher.show(activity, userInfo, "virtual_user_im")
        } else {
            // This branch also covers a group chat whose userInfo is still null, so the dialog can
            // receive null.
            BlockedUserDialog.launcher.show(activity.userInfo, activity, 1)
        }
    }
}
