/*
 * Fetches the AdMob visibility config for the placement key below, through the view model's lazily
 * created reward service.
 */
package app.party2

import com.zenretix.nearby.ad.entity.AdMobConf
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel

class RewardAdConfCoroutine(private val viewModel: RewardAdViewModel) : suspend () -> IResult<AdMobConf> {
    override suspend fun invoke(): IResult<AdMobConf> {
        return viewModel.rewardServiceLazy.value.getAdMobVisibility("rv_voice_room_gold_store")
    }
}
