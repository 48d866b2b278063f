/*
 * Suspending call that asks rewardService for the AdMob visibility config under the "rv_chat" key
 * and returns its IResult.
 */
package app.party.home

import com.zenretix.nearby.ad.entity.AdMobConf
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel

suspend fun PartyMessageModel.getRewardConf(): IResult<AdMobConf> =
    rewardService.getAdMobVisibility(comChatKey = "rv_chat")
