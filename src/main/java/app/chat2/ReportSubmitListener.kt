/*
 * On confirm, shows loading and launches a request on the fragment's report view model that runs
 * blockUserCoroutine for the fragment's user and report type and hands the result to
 * ReportResultSetter. Cancel does nothing.
 */
package app.chat2

import com.zenretix.nearby.app.im.ReportChatFragment
import app.dialog.CommonDialog
import app.report2.blockUserCoroutine
import app.report2.ReportResultSetter

class ReportSubmitListener (private val fragment: ReportChatFragment) : CommonDialog.DialogListener {
    override fun onConfirm() {

        fragment.showLoading()
        val viewModel = fragment.reportViewModel
        viewModel.launchRequest(
                    { blockUserCoroutine(viewModel, fragment.userId!!, fragment.reportType) }, ReportResultSetter(viewModel), null)

    }

    override fun onCancel() {
    }
}
