/*
 * Builds the report body from user_id, category, content and source, then submits it through
 * nimiApi.submitReport and returns its IResult.
 */
package app.report2

import com.zenretix.nearby.app.report.viewmodels.ReportViewModel
import com.zenretix.nearby.network.IResult

suspend fun reportUserCoroutine(reportViewModel: ReportViewModel, userId: Long, category: Int, content: String, value: Int): IResult<Any> {
	val params = LinkedHashMap<String, Any>()
	params["user_id"] = userId
	params["category"] = category
	params["content"] = content
	params["source"] = value
	return reportViewModel.nimiApi.submitReport(params)
}
