/*
 * Removes userId from the blacklist through nimiApi and returns the API's IResult unchanged.
 */
package app.report2

import com.zenretix.nearby.app.report.viewmodels.ReportViewModel
import com.zenretix.nearby.network.IResult

suspend fun unblockUserCoroutine(reportViewModel: ReportViewModel, userId: Long): IResult<Any> {
    return reportViewModel.nimiApi.removeFromBlacklist(userId)
}
