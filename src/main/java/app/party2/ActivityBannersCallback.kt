/*
 * Callback that replaces the recharge view model's bannerList value with each banner list it
 * receives.
 */
package app.party2

import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.dialogs.viewmodels.RechargeViewModel

class ActivityBannersCallback(private val viewModel: RechargeViewModel) : Function1<List<Banner>, Unit> {
    override fun invoke(banners: List<Banner>) {
        viewModel.bannerList.value = banners
    }
}
