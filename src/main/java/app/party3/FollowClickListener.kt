/*
 * Handles taps on a party room's follow control: the host gets no action, an admin of a followed
 * room gets a content dialog whose dismissal runs the follow toggle, and anyone else sends a
 * follow request.
 */
package app.party3

import android.view.View
import app.files.DialogUtils
import app.party.ui.ContentDialogFragment
import com.zenretix.nearby.party.FollowToggleAction
import com.zenretix.nearby.party.PartyChatActivity

class FollowClickListener(private val activity: PartyChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val defaultFlag = PartyChatActivity.DEFAULT_FLAG
        val session = activity.partySession
        if (!session.isCurrentUserHost()) {
            if (session.isCurrentUserAdmin() && activity.partyRoom?.is_follow == true) {
                val dialog = ContentDialogFragment()
                dialog.onDismiss = FollowToggleAction(activity)
                DialogUtils.showDialogSafely(activity, dialog)
                return
            }
            activity.showLoading(true)
            // The flag is true only when is_follow is exactly false, so an unfollowed room asks to
            // follow, while a followed room or a null flag asks to unfollow.
            activity.chatModel.followParty(
                activity.partyRoom.id,
                activity.partyRoom?.is_follow == false
            )
        }
    }
}
