/*
 * Callback for a finished unblock request: it publishes the userId to unblockUserResult whatever
 * the result holds.
 */
package app.report2

import com.zenretix.nearby.app.report.viewmodels.ReportViewModel
import com.zenretix.nearby.network.IResult

class UnblockUserSetter(private val reportViewModel: ReportViewModel, private val userId: Long) :
    (IResult<Any>) -> Unit {
    override fun invoke(result: IResult<Any>) {
        this.reportViewModel.unblockUserResult.value = ( userId)
    }
}
