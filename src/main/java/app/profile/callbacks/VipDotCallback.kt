/*
 * Copies the vip flag of a fetched VIPRedDot into the view model's busy value.
 */
package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import com.zenretix.nearby.party.entity.VIPRedDot

class VipDotCallback(
    val viewModel: ProfileViewModel
) : Function1<VIPRedDot, Unit> {
    override fun invoke(dot: VIPRedDot) {
        viewModel.busy.value = dot.vip
    }
}
