/*
 * Click handler that tracks a share click on the voice_room page with the current room id, which
 * may be null, and then opens a new share party room fragment via the dialog helper.
 */
package app.party3

import analyse.EventBuilder
import android.view.View
import app.files.DialogUtils
import app.party.ui.SharePartyRoomFragment
import com.zenretix.nearby.party.PartyChatActivity

class ShareRoomClickListener(private val activity: PartyChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val defaultFlag = PartyChatActivity.DEFAULT_FLAG
        EventBuilder("click").setPageName("voice_room")
            .putString("page_element", "share")
            .putString("room_id", activity.partyRoom?.id)
            .track()
        DialogUtils.showDialogSafely(activity, SharePartyRoomFragment())
    }
}
