/*
 * Click handler that opens a member info dialog for the sender of a red packet rain, using the
 * result view's context and the sender's virtual_id.
 */
package app.party.ui

import android.view.View
import com.zenretix.nearby.party.dialogs.MemberInfoDialog
import com.zenretix.nearby.party.dialogs.RedPacketRainResultView
import com.zenretix.nearby.party.entity.RainParams

class RedPacketRainClickListener(
    private val resultView: RedPacketRainResultView,
    private val rainParams: RainParams
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // opens the sender's profile when the rain carries user info
        if (rainParams.user_info != null) {
            // Clicks do nothing when user_info is null.
            MemberInfoDialog.show(resultView.context, rainParams.user_info!!.virtual_id)
        }
    }

}
