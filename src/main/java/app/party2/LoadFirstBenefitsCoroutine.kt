/*
 * Requests the first-recharge packs from tipApi's value and hands back the IResult unchanged, so
 * the caller handles success or failure.
 */
package app.party2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.entity.FirstRechargeInfo

import com.zenretix.nearby.party.dialogs.viewmodels.FirstBenefitViewModel

internal class LoadFirstBenefitsCoroutine(
    private val viewModel: FirstBenefitViewModel
) {
    suspend operator fun invoke(): IResult<List<FirstRechargeInfo>> {
        return viewModel.tipApi.value.firstRechargePacks()
    }
}
