/*
 * Fetches the VIP subscription product list from the view model's payment API as a suspending
 * call.
 */
package app.vip.lambdas

import app.dialogs.firstrecharge.PaymentApi
import com.zenretix.nearby.app.vip.entity.VIPPackageListResult
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel
import com.zenretix.nearby.network.IResult

/**
 * VIPViewModel.fetchVipPackageList中的suspend lambda：拉取VIP订阅商品列表。
 */
internal class FetchVipPackageListSuspend(
    private val viewModel: VIPViewModel
) {
    suspend operator fun invoke(): IResult<VIPPackageListResult> {
        // The cast throws ClassCastException if the api value is not a PaymentApi.
        val api = viewModel.api.value as PaymentApi
        return api.fetchSubscriptionProducts("sub_vip")
    }
}
