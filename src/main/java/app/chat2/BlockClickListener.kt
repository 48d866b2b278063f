/*
 * Asks the user to confirm blocking, showing a dialog whose confirm action is handled by
 * ReportSubmitListener for the same fragment.
 */
package app.chat2

import android.view.View
import app.dialog.CommonDialog
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.ReportChatFragment

/**
 * 黑名单点击监听器
 */
class BlockClickListener(val fragment: ReportChatFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = fragment.activity
        // Does nothing once the fragment has no activity, so no dialog appears after it is
        // detached.
        activity?.let {
            CommonDialog.CommonDialogHelper.show(
                it,
                NimiApp.ContextHolder.getContext().getString(R.string.sure_to_block_this_user),
                "",
                NimiApp.ContextHolder.getContext().getString(R.string.cancel),
                NimiApp.ContextHolder.getContext().getString(R.string.block),
                ReportSubmitListener(fragment)
            )
        }
    }
}
