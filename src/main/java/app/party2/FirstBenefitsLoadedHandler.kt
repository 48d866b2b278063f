package app.party2

import com.zenretix.nearby.party.dialogs.viewmodels.FirstBenefitViewModel

internal class FirstBenefitsLoadedHandler(
    private val viewModel: FirstBenefitViewModel
) : Function1<List<*>, Unit> {
    override fun invoke(benefits: List<*>) {
        // count always equals the size of the list just set.
        viewModel.benefits.value = benefits
        viewModel.count.value = benefits.size
    }
}
