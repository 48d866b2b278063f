/*
 * On any click, dismisses the given RedPacketRainDialog, even after its host has saved state.
 */
package app.party.ui

import android.view.View
import com.zenretix.nearby.party.dialogs.RedPacketRainDialog

class DialogDismissClickListener(
    private val dialog: RedPacketRainDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
