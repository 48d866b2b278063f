/*
 * Tracks whether the current user follows the current party room and changes it through PartyApi.
 * The followed LiveData starts from the room's is_follow flag. After a follow or unfollow call,
 * the action updates the room, the LiveData and the chat messages, shows a toast and posts a
 * PartyRoomUpdateEvent.
 */
package com.zenretix.nearby.party.dialogs.viewmodels

import androidx.lifecycle.MutableLiveData
import app.camera.showToast
import app.party3.PartyApi
import app.party3.PartyRoomManager
import app.party3.PartyRoomUpdateEvent
import app.userinfo.PartyMessageUtils
import org.greenrobot.eventbus.EventBus
import viewmodel.request.BaseViewModel

class PartyInfoViewModel(val service: PartyApi) : BaseViewModel() {

    /**
     * Starts false when there is no room or is_follow is null.
     */
    val followed: MutableLiveData<Boolean>

    init {
        val room = PartyRoomManager.getInstance().room
        val isfollow = room?.room?.is_follow ?: false
        followed = MutableLiveData(isfollow)
    }

    fun followParty(party_id: String, follow: Boolean) {

        // Without a current room nothing is sent.
        val room = PartyRoomManager.getInstance().room ?: return

        request(
            block = {
                if (follow) service.followRoom(party_id)
                else service.unfollowRoom(party_id)
            },
            action = {
                room.setFollowed(follow)
                followed.value = follow
                if (follow) {
                    // A follow sends a follow message. An unfollow sends an unset-admin notice
                    // only when the current user is an admin.
                    PartyMessageUtils.sendFollowMessage()
                } else if (room.isCurrentUserAdmin()) {
                    PartyMessageUtils.sendUnsetAdminNotice()
                }
                if (follow) {
                    showToast("Successfully followed the room")
                } else showToast("Successfully unfollowed the room")
                EventBus.getDefault().post(PartyRoomUpdateEvent())
            }
        )
    }

}
