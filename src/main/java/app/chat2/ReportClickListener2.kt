/*
 * On click, shows loading and sends a report request for the fragment's userId through its
 * reportViewModel, and ReportResultCallback handles the result. userId must be non-null at this
 * point, or the !! throws.
 */
package app.chat2

import android.view.View
import com.zenretix.nearby.app.im.ReportChatFragment
import app.report2.ReportRequestBlock
import app.report2.ReportResultCallback

class ReportClickListener2(private val fragment: ReportChatFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val owner = fragment
        owner.showLoading()
        val viewModel = owner.reportViewModel
        val targetUserId = owner.userId!!
        viewModel.request(ReportRequestBlock(viewModel, targetUserId, null), ReportResultCallback(viewModel, targetUserId), null)
    }
}
