/*
 * Forwards each click to the result view's clickListener as read at click time, and does nothing
 * if that listener is null.
 */
package app.party.ui

import android.view.View
import com.zenretix.nearby.party.dialogs.RedPacketRainResultView

class RedPacketClickForwarder(private val view: RedPacketRainResultView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.clickListener?.onClick(v)
    }
}
