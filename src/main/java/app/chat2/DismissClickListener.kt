/*
 * Closes the report sheet, using the dismiss variant that tolerates an already saved state.
 */
package app.chat2

import android.view.View
import com.zenretix.nearby.app.im.ReportChatFragment

/**
 * 关闭ReportChatFragment的点击监听器
 */
class DismissClickListener(val dialog: ReportChatFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismissAllowingStateLoss()
    }
}
