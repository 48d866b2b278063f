/*
 * Fetches homepage data for one user through the view model's lazily built service. run suspends,
 * so it must be called from a coroutine.
 */
package app.couple.viewmodel

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.couple.entity.CoupleHomeInfo

class GetCoupleHomeInfoJob(
    private val viewModel: CoupleViewModel,
    private val userId: String,
    private val isPreview: Boolean
) {
    suspend fun run(): IResult<CoupleHomeInfo> {
        // A preview loads the single-user homepage; otherwise the couple homepage is loaded. Both
        // are typed as CoupleHomeInfo.
        return if (this.isPreview) {
            this.viewModel.coupleService.getSingleHomepage(this.userId)
        } else {
            this.viewModel.coupleService.getCoupleHomepage(this.userId)
        }
    }
}
