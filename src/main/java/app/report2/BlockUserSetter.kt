/*
 * Callback for a finished block request: it publishes the blocked userId to blockUserResult and
 * ignores the result's contents.
 */
package app.report2

import com.zenretix.nearby.app.report.viewmodels.ReportViewModel
import com.zenretix.nearby.network.IResult

class BlockUserSetter(private val reportViewModel: ReportViewModel, private val userId: Long) :
    Function1<IResult<Any>, Unit> {
    override fun invoke(result: IResult<Any>) {
        this.reportViewModel.blockUserResult.value = userId
    }
}
