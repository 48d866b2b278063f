/*
 * Shows the loading state, then asks the chat model to flip the room's follow state.
 */
package com.zenretix.nearby.party

class FollowToggleAction(private val activity: PartyChatActivity) : () -> Unit {
    override fun invoke() {
        activity.showLoading(true)
        activity.chatModel.followParty(
            activity.partyRoom.id,
            !activity.partyRoom.is_follow
        )
    }
}
