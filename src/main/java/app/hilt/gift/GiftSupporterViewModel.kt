/*
 * Loads a user's gift supporters from GiftApi, 20 per page, into a MutableStateFlow that the
 * screen collects. The caller sets userId, and userInfo for the gift dialog, before the first
 * refresh. Each refresh either replaces the list with page 1 or appends the page stored in
 * nextPage, and failures are written into the same state.
 */
package app.hilt.gift

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.GiftSupporter
import app.gift.ui.GiftApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.net.ApiHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.list.track.PageListState
import party.profile.ui.MicPositionComposables
import viewmodel.request.BaseViewModel

/**
 * Registered with EventBus from creation until onCleared, so every live instance receives
 * MicPositionComposables (user detail refresh) events.
 */
class GiftSupporterViewModel : BaseViewModel() {

    /**
     * service is a Lazy, so the API object is only created the first time service.value runs
     * inside a request.
     */
    val service = lazy { ApiHolder.api.create(GiftApi::class.java) }

    val uiState = MutableStateFlow(PageListState<GiftSupporter>())

    /**
     * refresh sends this value unchanged; it stays empty until the caller assigns it.
     */
    var userId: String = ""

    var userInfo: UserInfo? = null

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    init {
        EventBus.getDefault().register(this)
    }


    fun refresh(loadMore: Boolean) {
        uiState.update {
            it.copy()
                .apply {
                    setLoadingState(!loadMore)
                }
        }
        // nextPage is read after the loading update and comes from the last successful load. For
        // example, page 1 succeeds and sets nextPage to 2, the next load-more requests page 2 and
        // then sets it to 3.
        val pageIndex = if (loadMore) uiState.value.nextPage else 1
        requestWithResult(
            block = {
                service.value.fetchSupporters(userId, pageIndex, 20)
            },
            resultBlock = { list ->
                uiState.update {
                    // A full reload replaces items while load-more appends to them. Either way the
                    // loading flag is cleared and hasNext follows the server's has_next.
                    it.copy(
                        items = if (!loadMore) {
                            list.supporters
                        } else {
                            it.items + list.supporters
                        },
                        loadingState = 0,
                        nextPage = pageIndex + 1,
                        hasNext = list.has_next
                    )
                }
            },
            onError = { error ->
                uiState.update {
                    // Existing items are kept on failure, and a null message is stored as an empty
                    // string.
                    it.copy(loadingState = 0, error = Pair(error.code, error.message ?: ""))
                }
            }
        )
    }

    /**
     * Any MicPositionComposables event reloads from page 1.
     */
    @Subscribe
    fun onRefreshPartyUserDetailInfo(refreshUserInfo: MicPositionComposables) {
        refresh(false)
    }

}
