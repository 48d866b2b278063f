/*
 * Suspend function object that fetches banners through the recharge view model's service and
 * returns the network result as is. Its List<Banner> payload is the type ActivityBannersCallback
 * stores.
 */
package app.party2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.dialogs.viewmodels.RechargeViewModel

class FetchActivityBannersCoroutine(
    private val viewModel: RechargeViewModel
) : suspend () -> IResult<List<Banner>> {
    /**
     * Always passes the fixed argument "4".
     */
    override suspend fun invoke(): IResult<List<Banner>> {
        return viewModel.service.getBanners("4")
    }
}
