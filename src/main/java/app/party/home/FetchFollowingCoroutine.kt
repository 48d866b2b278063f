package app.party.home

import com.zenretix.nearby.party.list.viewmodels.PartyMessageModel

/**
 * Returns the chat-room response as received, without checking its status.
 */
suspend fun PartyMessageModel.fetchFollowing(): LitServerResponse<FollowingDataBean> =
    rewardService.value.getChatRooms()
