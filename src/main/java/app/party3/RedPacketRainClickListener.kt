/*
 * Click handler that creates a red packet rain dialog and shows it over the party chat activity
 * using the dialog helper's safe show method on each tap.
 */
package app.party3

import android.view.View
import app.files.DialogUtils
import app.party.ui.RedPacketRainDialog
import com.zenretix.nearby.party.PartyChatActivity

class RedPacketRainClickListener(private val activity: PartyChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = RedPacketRainDialog()
        val defaultFlag = PartyChatActivity.DEFAULT_FLAG
        DialogUtils.showDialogSafely(activity, dialog)
    }
}
