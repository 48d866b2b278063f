/*
 * Click handler that opens the party room through the static openPartyRoom call on
 * PartyChatFloatingView.
 */
package app.partychat.listener

import android.view.View
import com.zenretix.nearby.third.floatingview.PartyChatFloatingView

class PartyChatStaticClickListener(val floatingView: PartyChatFloatingView) : View.OnClickListener {

    override fun onClick(view: View?) {
        PartyChatFloatingView.openPartyRoom()
    }
}
