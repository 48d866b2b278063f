/*
 * Click handler that, on each tap, builds a new room details fragment and shows it over the party
 * chat activity through the dialog helper's safe show call.
 */
package app.party3

import android.view.View
import app.files.DialogUtils
import app.party.ui.RoomDetailsFragment
import com.zenretix.nearby.party.PartyChatActivity

class ChatDialogClickListener2(private val activity: PartyChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val defaultFlag = PartyChatActivity.DEFAULT_FLAG
        DialogUtils.showDialogSafely(activity, RoomDetailsFragment())
    }
}
