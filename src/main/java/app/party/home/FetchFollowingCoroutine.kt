/*
 * Suspending shortcut that loads the followed chat rooms through the model's rewardService and
 * returns its IResult as is.
 */
package app.party.home

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.list.PartyChatFollowRoom
import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel

suspend fun PartyMessageModel.fetchFollowing(): IResult<List<PartyChatFollowRoom>> =
    rewardService.getChatRooms()
