package app.party2

import com.zenretix.nearby.party.dialogs.viewmodels.RechargeViewModel

class FetchActivityBannersCoroutine(
    private val viewModel: RechargeViewModel
) : suspend () -> Any? {
    /**
     * Always passes the fixed argument "4"; the result goes back untyped.
     */
    override suspend fun invoke(): Any? {
        return viewModel.repository.fetchActivityBanners("4")
    }
}
