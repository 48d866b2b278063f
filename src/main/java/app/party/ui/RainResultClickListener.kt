/*
 * Click listener that opens a gift dialog targeting the user in the rain parameters, shown through
 * DialogUtils with the result view's context.
 */
package app.party.ui

import android.view.View
import androidx.core.os.bundleOf
import app.files.DialogUtils
import app.gift.ui.PartyGiftDialogFragment
import com.zenretix.nearby.party.dialogs.RedPacketRainResultView
import com.zenretix.nearby.party.entity.RainParams

/**
 * Opens a dialog for the user of the rain result.
 */
class RainResultClickListener(
    private val resultView: RedPacketRainResultView,
    private val rainParams: RainParams,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = resultView.context
        val dialog = PartyGiftDialogFragment()
        // The "target" argument is attached before the dialog is handed over for showing.
        dialog.arguments = bundleOf("target" to rainParams.user_info)
        DialogUtils.showDialogSafely(
            context = context,
            dialog = dialog,
        )
    }
}
