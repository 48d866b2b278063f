/*
 * On any click, whatever view was tapped, shows the room details fragment as a dialog over the
 * party chat activity.
 */
package app.party3

import android.view.View
import com.zenretix.nearby.party.PartyChatActivity
import app.party.ui.RoomDetailsFragment
import app.files.DialogUtils

class PartyActivityClickListener(
    private val activity: PartyChatActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 打开房间详情
        DialogUtils.showDialogSafely(
            activity,
            RoomDetailsFragment()
        )
    }
}
