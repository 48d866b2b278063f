package app.party2

import com.zenretix.nearby.party.dialogs.viewmodels.RewardAdViewModel

class RewardAdConfCoroutine(private val viewModel: RewardAdViewModel) {
    suspend fun invoke(): Any {
        // Fetches ad visibility for this fixed placement key. The lazy service is created on first
        // access.
        return viewModel.rewardServiceLazy.value.getAdMobVisibility("rv_voice_room_gold_store")
    }
}
