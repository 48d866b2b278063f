/*
 * Holds three paged list states (gift wall, received records and sent records) and fills them from
 * one GiftApi per view model. Each load first marks its target state as loading. It then gives
 * requestWithResult three objects: a loader that calls the API, a success handler that merges the
 * result, and an error handler that stores the error; both handlers set loadingState back to 0.
 * The loaders read userId only when they run, so it must be set before any load. The instance
 * registers with the default EventBus when created, unregisters in onCleared, and reloads the gift
 * wall on each MicPositionComposables event.
 */
package app.gift.view

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.commercial.gift.Gift
import com.zenretix.nearby.party.commercial.gift.GiftRecord
import com.zenretix.nearby.party.commercial.gift.GiftRecordList
import com.zenretix.nearby.party.commercial.gift.GiftWallList
import app.gift.ui.GiftApi
import app.list.track.PageListState
import app.net.ApiHolder
import party.profile.ui.MicPositionComposables
import viewmodel.request.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Number of records asked for in each received or sent page request.
 */
private const val PAGE_SIZE = 20

class GiftRecordViewModel : BaseViewModel() {
    /**
     * Because of lazy, the getter below runs once per view model, so every request from this
     * instance shares a single API proxy.
     */
    private val repository = lazy { RepositoryProvider.instance }

    val giftWallsState = MutableStateFlow(PageListState<Gift>())
    val receivedRecordsState = MutableStateFlow(PageListState<GiftRecord>())
    val sentRecordsState = MutableStateFlow(PageListState<GiftRecord>())
    /**
     * Read by the loaders when each request runs, not when they are built.
     */
    internal var userId: String = ""
    internal var page: Int = 0

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * With refresh=true the load continues from the stored nextPage and appends; with
     * refresh=false it restarts at page 1 and replaces the list. For example, a false call loads
     * page 1 and sets nextPage to 2; a following true call loads page 2, appends it and sets
     * nextPage to 3.
     */
    fun loadRecords(received: Boolean, refresh: Boolean) {
        val target = if (received) receivedRecordsState else sentRecordsState
        target.update {
            it.copy().also { state -> state.setLoadingState(!refresh) }
        }
        val nextPage = if (refresh) target.value.nextPage else 1
        requestWithResult(
            GiftRecordLoader(received, this, nextPage),
            GiftRecordsSuccessHandler(target, refresh, nextPage),
            GiftRecordsErrorHandler(target),
        )
    }

    fun loadGiftWalls(refresh: Boolean) {
        giftWallsState.update {
            it.copy().also { state -> state.setLoadingState(!refresh) }
        }
        requestWithResult(
            GiftWallsFetcher(this),
            { onLoadGoodWallSuccess(it, refresh) },
            { onLoadGoodWallError(it) },
        )
    }

    private fun onLoadGoodWallError(it: LitNetError) {
        giftWallsState.update { state ->
            state.copy(loadingState = 0, error = Pair(it.code, it.message.orEmpty()))
        }
    }

    private fun onLoadGoodWallSuccess(
        gifts: GiftWallList,
        refresh: Boolean,
    ) {
        // When refresh is true the fetched gifts go before the current items; otherwise they
        // replace them. hasNext is always false, so the wall is treated as a single page.
        giftWallsState.update {
            it.copy(
                items = if (refresh) gifts.gifts + it.items else gifts.gifts,
                loadingState = 0,
                hasNext = false,
            )
        }
    }

    /**
     * Any MicPositionComposables posted on the default EventBus reloads the wall with
     * refresh=false, which replaces its items.
     */
    @Subscribe
    fun onRefreshPartyUserDetailInfo(@Suppress("UNUSED_PARAMETER") refreshUserInfo: MicPositionComposables) {
        loadGiftWalls(false)
    }

    private class RepositoryProvider private constructor() {
        companion object {
            val instance: GiftApi
                get() = ApiHolder.api.create(GiftApi::class.java)
        }
    }

    private class GiftRecordLoader(
        private val received: Boolean,
        private val owner: GiftRecordViewModel,
        private val pageToLoad: Int,
    ) : suspend () -> IResult<GiftRecordList> {
        override suspend fun invoke(): IResult<GiftRecordList> = if (received) {
            owner.repository.value.fetchReceivedGifts(owner.userId, pageToLoad, PAGE_SIZE)
        } else {
            owner.repository.value.fetchSentGifts(owner.userId, pageToLoad, PAGE_SIZE)
        }
    }

    private class GiftRecordsSuccessHandler(
        private val state: MutableStateFlow<PageListState<GiftRecord>>,
        private val refresh: Boolean,
        private val pageToLoad: Int,
    ) : (GiftRecordList) -> Unit {
        override fun invoke(list: GiftRecordList) {
            state.update {
                // pageToLoad was captured when the request started, so nextPage becomes that page
                // plus one, whatever nextPage holds by then.
                it.copy(
                    items = if (refresh) it.items + list.records else list.records,
                    loadingState = 0,
                    nextPage = pageToLoad + 1,
                    hasNext = list.has_next,
                )
            }
        }
    }

    private class GiftRecordsErrorHandler(
        private val state: MutableStateFlow<PageListState<GiftRecord>>,
    ) : (LitNetError) -> Unit {
        override fun invoke(error: LitNetError) {
            state.update {
                it.copy(
                    loadingState = 0,
                    error = Pair(error.code, error.message.orEmpty()),
                )
            }
        }
    }

    private class GiftWallsFetcher(
        private val owner: GiftRecordViewModel,
    ) : suspend () -> IResult<GiftWallList> {
        override suspend fun invoke(): IResult<GiftWallList> {
            return owner.repository.value.fetchGiftWall(owner.userId)
        }
    }
}
