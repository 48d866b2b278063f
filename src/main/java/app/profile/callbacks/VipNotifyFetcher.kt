package app.profile.callbacks

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.entity.VIPRedDot

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class VipNotifyFetcher(
    val viewModel: ProfileViewModel
) : suspend () -> IResult<VIPRedDot> {
    /**
     * Asks for the "vip" red-dot state and returns its answer.
     */
    override suspend fun invoke(): IResult<VIPRedDot> = viewModel.userService.getRedDots("vip")
}
