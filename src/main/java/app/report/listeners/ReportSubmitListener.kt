/*
 * Shows loading, then submits the report through the activity's view model with the chosen reason,
 * input text and source. It uses user id 0 when none is set.
 */
package app.report.listeners

import android.view.View
import com.zenretix.nearby.app.report.ReportActivity

class ReportSubmitListener(
    private val activity: ReportActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showLoading(true)
        val detailViewModel =
            activity.viewModel.value
        detailViewModel.submitReport(
            userId = activity.userId ?: 0L,
            reasonId = activity.reasonId,
            content = activity.binding.input.text.toString(),
            source = activity.source!!,
        )
    }
}
