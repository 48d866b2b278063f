/*
 * Wraps the delete-couple call for one couple id as a suspending function that returns the
 * service's IResult.
 */
package app.couple.viewmodel

import com.zenretix.nearby.network.IResult

class BreakupCoupleJob(
    private val viewModel: CoupleViewModel,
    private val coupleId: Long
) : suspend () -> IResult<Any> {
    override suspend fun invoke(): IResult<Any> = this.viewModel.coupleService.deleteCouple(this.coupleId)
}
