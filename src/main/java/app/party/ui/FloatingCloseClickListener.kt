/*
 * On click, leaves the room through PartyChatFloatingView, then dismisses the given fragment,
 * allowing state loss.
 */
package app.party.ui

import android.view.View
import com.zenretix.nearby.third.floatingview.PartyChatFloatingView

class FloatingCloseClickListener(
    private val chatFragment: LimitTipDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PartyChatFloatingView.exitRoom()
        chatFragment.dismissAllowingStateLoss()  // 关闭对话框
    }
}
