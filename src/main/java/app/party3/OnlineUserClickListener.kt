/*
 * Click handler that records an online_user page-element click on the party chat activity, then
 * opens a new online users dialog through the dialog helper.
 */
package app.party3

import android.view.View
import app.files.DialogUtils
import app.party.ui.OnlineUsersDialog
import com.zenretix.nearby.party.PartyChatActivity

class OnlineUserClickListener(private val activity: PartyChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val defaultFlag = PartyChatActivity.DEFAULT_FLAG
        activity.trackPageElementClick("online_user")
        DialogUtils.showDialogSafely(activity, OnlineUsersDialog())
    }
}
