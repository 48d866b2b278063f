/*
 * Click handler that opens a fresh room details fragment over the party chat activity through the
 * dialog helper, with a new fragment instance on every tap.
 */
package app.party3

import android.view.View
import app.files.DialogUtils
import app.party.ui.RoomDetailsFragment
import com.zenretix.nearby.party.PartyChatActivity

class ChatDialogClickListener(private val activity: PartyChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val defaultFlag = PartyChatActivity.DEFAULT_FLAG
        DialogUtils.showDialogSafely(activity, RoomDetailsFragment())
    }
}
