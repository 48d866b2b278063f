/*
 * Publishes loaded first-recharge packs: packs gets the list and count gets its size, so an empty
 * list gives count 0.
 */
package app.party2

import com.zenretix.nearby.party.entity.FirstRechargeInfo

import com.zenretix.nearby.party.dialogs.viewmodels.FirstBenefitViewModel

internal class FirstBenefitsLoadedHandler(
    private val viewModel: FirstBenefitViewModel
) : Function1<List<FirstRechargeInfo>, Unit> {
    override fun invoke(benefits: List<FirstRechargeInfo>) {
        viewModel.packs.value = benefits
        viewModel.count.value = benefits.size
    }
}
