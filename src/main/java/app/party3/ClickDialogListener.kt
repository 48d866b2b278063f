/*
 * Click handler that shows a newly created room menu fragment over the party chat activity via the
 * dialog helper whenever the view is tapped.
 */
package app.party3

import android.view.View
import app.files.DialogUtils
import app.ui.hiltlegacy.RoomMenuFragment
import com.zenretix.nearby.party.PartyChatActivity

class ClickDialogListener(private val activity: PartyChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val defaultFlag = PartyChatActivity.DEFAULT_FLAG
        DialogUtils.showDialogSafely(activity, RoomMenuFragment())
    }
}
