/*
 * A suspending call that changes the couple's ring to the given ring id through coupleService.
 */
package app.couple.viewmodel

import com.zenretix.nearby.network.IResult

class DressRingJob(
    private val viewModel: CoupleViewModel,
    private val ringId: String
) : suspend () -> IResult<Any> {
    override suspend fun invoke(): IResult<Any> = this.viewModel.coupleService.updateCoupleRing(this.ringId)
}
