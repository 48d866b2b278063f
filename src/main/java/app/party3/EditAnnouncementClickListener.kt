/*
 * Opens the announcement editor dialog over the party chat activity whenever the attached view is
 * tapped.
 */
package app.party3

import android.view.View
import app.files.DialogUtils
import app.party.ui.EditAnnouncementDialog
import com.zenretix.nearby.party.PartyChatActivity

class EditAnnouncementClickListener(private val activity: PartyChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val defaultFlag = PartyChatActivity.DEFAULT_FLAG
        DialogUtils.showDialogSafely(activity, EditAnnouncementDialog())
    }
}
