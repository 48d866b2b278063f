/*
 * Sends a blacklist update for userId, with value as the source field, and returns the API's
 * IResult unchanged.
 */
package app.report2

import com.zenretix.nearby.app.report.viewmodels.ReportViewModel
import com.zenretix.nearby.network.IResult

suspend fun blockUserCoroutine(reportViewModel: ReportViewModel, userId: Long, value: Int): IResult<Any> {
    val param = mapOf(
        "user_id" to userId, "source" to value
    )

    return reportViewModel.nimiApi.updateBlacklist(param)
}
