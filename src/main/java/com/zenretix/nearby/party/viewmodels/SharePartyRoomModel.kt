package com.zenretix.nearby.party.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.list.track.PageListState
import app.locationdialog.TipApi
import app.net.ApiHolder
import app.party3.PartyApi
import bp.ChatConversationsLoader
import bp.ErrorStateUpdate
import bp.SharePartyRoomRequest
import bp.SharePartyRoomSuccess
import bp.VirtualFollowersFetch
import bp.VirtualFollowersUpdate
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.SharePartyRoomBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import viewmodel.request.BaseViewModel
import java.util.concurrent.CountDownLatch

/**
 * The share-room sheet: whom the room can be shared with (chats, virtual friends, followers), and the share itself.
 * Each shared room goes out as a chat message once [roomLiveData] delivers it.
 */
class SharePartyRoomModel(val service: PartyApi) : BaseViewModel() {

    val roomLiveData = MutableLiveData<SharePartyRoomBean>()

    /** Set after each share, so the rows redraw their "invited" state. */
    val lastUpdateTime = MutableLiveData<Long>()

    /** The chats tab. */
    val virtualListState = MutableLiveData(PageListState<UserInfo>())

    /** The followers tab. */
    val listState = MutableLiveData(PageListState<UserInfo>())

    /** The friends tab. */
    val virtualFriendsState = MutableStateFlow(PageListState<UserInfo>())

    /** Held while one chat-list load waits for the users it asked for. */
    var latch: CountDownLatch? = null

    private val tipApi by lazy { ApiHolder.api.create(TipApi::class.java) }

    fun loadChatConversations(forceRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            ChatConversationsLoader(this, this@SharePartyRoomModel, forceRefresh).invoke()
        }
    }

    fun loadFollowers() {
        listState.value = listState.value?.copy()?.apply { setLoadingState(true) }
        requestWithResult({ VirtualFollowersFetch(this).invoke() }, VirtualFollowersUpdate(this), ErrorStateUpdate(this))
    }

    /** [refresh] loads page 1 again; otherwise the next page is added. */
    fun loadVirtualFriends(refresh: Boolean) {
        val page = if (refresh) 1 else virtualFriendsState.value.nextPage
        virtualFriendsState.value = virtualFriendsState.value.copy().apply { setLoadingState(refresh) }
        requestWithResult({ tipApi.getFriends(page, 15) }, { list ->
            val current = virtualFriendsState.value
            virtualFriendsState.value = current.copy(
                items = if (refresh) list else current.items + list,
                loadingState = 0,
                nextPage = page + 1,
                hasNext = list.size >= 15
            )
        }) { error ->
            virtualFriendsState.value = virtualFriendsState.value.copy(
                loadingState = 0,
                error = Pair(error.code, error.message ?: "")
            )
        }
    }

    fun sharePartyRoom(roomId: String, userId: String, isVirtual: Boolean, shareType: Int) {
        requestWithResult(
            { SharePartyRoomRequest(this, roomId, userId, isVirtual, shareType).invoke() },
            SharePartyRoomSuccess(this, shareType, userId, isVirtual),
            ErrorStateUpdate(this)
        )
    }

    /** Latest conversation first. */
    fun sortMembers(list: MutableList<EaseConversationInfo>) {
        list.sortByDescending { it.timestamp }
    }

    companion object {
        /** Who has been invited in this room, by share type: (user id, virtual). Cleared when the room is left. */
        @JvmField
        val roomMembersCache = HashMap<Int, MutableList<Pair<String, Boolean>>>()
    }
}
