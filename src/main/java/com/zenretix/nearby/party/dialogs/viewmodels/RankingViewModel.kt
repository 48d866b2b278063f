/*
 * Loads two ranking lists, rooms and the supporters of the current room, into paged StateFlow
 * states, and posts the extra rank entry that each response carries to LiveData. Each fetch first
 * marks its state as loading, then runs its request through requestWithResult. On success the
 * fetch replaces or extends the items and advances nextPage. On failure it clears loading and
 * stores the error code and message. The supporter fetch needs a room id from the room read at
 * construction, and it returns early without one. Both lists set hasNext to false after every
 * success.
 */
package com.zenretix.nearby.party.dialogs.viewmodels

import androidx.lifecycle.MutableLiveData
import app.party3.PartyApi
import app.party3.PartyRoomManager
import com.zenretix.nearby.party.commercial.gift.RankRoomInfo
import com.zenretix.nearby.party.commercial.gift.UserRankInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.list.track.PageListState
import viewmodel.request.BaseViewModel

class RankingViewModel(val service: PartyApi) : BaseViewModel() {

    // 共享状态（StateFlow）
    val supporterListState = MutableStateFlow(PageListState<UserRankInfo>())
    val roomListState = MutableStateFlow(PageListState<RankRoomInfo>())

    // LiveData 事件
    val session = PartyRoomManager.getInstance().room
    val roomRankInfo = MutableLiveData<RankRoomInfo>()
    val supporterRankInfo = MutableLiveData<UserRankInfo>()

    /**
     * 拉取房间排行榜
     */
    fun fetchRoomList(refresh: Boolean) {
        // 设置加载状态
        roomListState.update { current ->
            current.copy().apply { setLoadingState(refresh) }
        }

        // 下次加载，在原来的页面基础上 +1
        val pageNum = if(refresh){ 0 } else {roomListState.value.nextPage}

        // The room request always asks for the "today" ranking; pageNum only sets nextPage and is
        // not sent.
        requestWithResult(
            { service.getRoomRank(rankType = "today") },
            { newNewList ->
                roomRankInfo.postValue(newNewList.room_user_rank_info)

                // 加入情况
                roomListState.update { old ->
                    val newItems = if (refresh) newNewList.room_rank_list
                    else newNewList.room_rank_list + old.items

                    // A refresh gives pageNum 0 and so nextPage 1; a later load from nextPage 1
                    // gives 2, and its new rows go before the old ones.
                    old.copy(
                        items = newItems,
                        loadingState = 0,
                        nextPage = pageNum + 1,
                        hasNext = false
                    )
                }
            },
            { error ->
                // 异常情况
                roomListState.update { old ->
                    old.copy(loadingState = 0, error = error.code to (error.message ?: ""))
                }
            }
        )
    }

    /**
     * 拉取支持者榜
     */
    fun fetchSupporterList(type: String, refresh: Boolean) {

        // 设置加载状态
        supporterListState.update { current ->
            current.copy().apply { setLoadingState(refresh) }
        }

        // With no room id, loadingState is reset to 0 and no request is made, so the loading state set
        // above doesn't remain.
        val roomId = session?.room?.id
        if (roomId == null) {
            // 没有房间 id 时不发起请求
            supporterListState.update { old ->
                old.copy(loadingState = 0)
            }
            return
        }

        // 下次加载，在原来的页面基础上 +1
        val pageNum = if(refresh){ 1 } else {supporterListState.value.nextPage}

        requestWithResult(
            { service.getRoomUserRank(session.room.id, type) },
            { supportList ->
                supporterRankInfo.postValue(supportList.user_rank_info)

                supporterListState.update { old ->
                    val newItems = if (refresh) supportList.room_user_rank_list
                    else supportList.room_user_rank_list + old.items

                    // Here a refresh starts pageNum at 1, so nextPage becomes 2; a load from
                    // nextPage 2 makes it 3.
                    old.copy(
                        items = newItems,
                        loadingState = 0,
                        nextPage = pageNum + 1,
                        hasNext = false
                    )
                }
            },
            { error ->
                supporterListState.update { old ->
                    old.copy(loadingState = 0, error = error.code to (error.message ?: ""))
                }
            }
        )
    }
}
