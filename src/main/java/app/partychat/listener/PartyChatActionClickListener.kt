/*
 * Click handler that asks the given party chat floating view to show its exit dialog.
 */
package app.partychat.listener

import android.view.View
import com.zenretix.nearby.third.floatingview.PartyChatFloatingView

class PartyChatActionClickListener(val floatingView: PartyChatFloatingView) : View.OnClickListener {

    override fun onClick(view: View?) {
        floatingView.showExitDialog()
    }
}
