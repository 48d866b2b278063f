package com.zenretix.nearby.party.list.viewmodels

import android.os.Handler

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.hyphenate.chat.EMClient
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.entity.RecommendPartyRoom

import app.config2.ConfigModel
import app.config2.ConfigReader
import app.config2.FirstBenefitUpdateEvent
import app.config2.SettingsReader

import app.files.AppLog
import app.files.DateFormats
import app.files.KvStore

import app.executor.AppExecutors

import app.locationdialog.TipApi

import app.login2.VirtualUserModel

import app.net.ApiHolder

import app.ntp.TimeUtils

import app.list.track.PageListState
import app.party.home.BooleanUpdateAction
import app.party.home.LocateFlagCoroutine
import app.party.home.PartyMessageListener
import app.party.home.countUnread
import com.zenretix.nearby.network.IResult

import app.party3.PartyApi
import app.party3.PartyRoomUpdateEvent

import app.chat.conversation.RechargeResultEvent

import viewmodel.request.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Takes the API service by constructor; every list request goes through it.
 */
class PartyHomeModel(val service: PartyApi) : BaseViewModel() {

    val tipApi: TipApi by lazy {
        ApiHolder.api.create(TipApi::class.java)
    }

    val partyListState = MutableStateFlow(PageListState<PartyRoom>())

    val mineListState = MutableStateFlow(PageListState<PartyRoom>())

    val ownRoomLiveData = MutableLiveData<PartyRoom?>(null)

    /** -1 until the first page of the user's rooms came, then 1 with an own room and 0 without. */
    val ownRoomStatus = MutableLiveData(-1)

    /** The page opens on the "Mine" tab. */
    val locateMineTab = MutableLiveData(false)
    val isMineLoading = MutableLiveData<Boolean>(false)
    val tabBadgeCount = MutableLiveData(0)
    val showEditProfileTip = MutableLiveData<Boolean>(false)

    val showFirstRechargeBenefit = MutableLiveData<Boolean>(false)

    val recommendedRoom = MutableLiveData<RecommendPartyRoom?>()

    val banners = MutableLiveData<List<Banner>>()

    val messageListener = PartyMessageListener(this)

    /**
     * Any user info emission reloads both lists from page 1, and the party list is fetched with
     * recommend = false.
     */
    val userInfoObserver = Observer<UserInfo> {
        fetchMineList(true)
        fetchPartyList(refresh = true, recommend = false)
    }

    /**
     * Each registration here has a matching removal in onCleared; add or remove both together.
     */
    init {
        EventBus.getDefault().register(this)
        EMClient.getInstance().chatManager()
            .addMessageListener(messageListener)
        refreshCount()
        VirtualUserModel.userInfoLiveData.observeForever(userInfoObserver)
        fetchMineList(true)
        if (SettingsReader.getBoolean("app_settings.enableLocalMineTab", false)) {
            requestWithResult(
                LocateFlagCoroutine(this),
                BooleanUpdateAction(this),
                null,
            )
        }
        // Stays true until the click_edit_profile_tip flag is stored as true.
        showEditProfileTip.value = (
            !KvStore.getScopedBoolean(
                "click_edit_profile_tip", false
            )
        )
        // Shown only when first recharge is unfinished, the pack is enabled and is_enter_room is
        // set. updateFirstBenefitEvent repeats this rule, so keep the two in step.
        val first_recharge_pack_config = ConfigModel.userConfig.first_recharge_pack_config
        showFirstRechargeBenefit.value = (
            !first_recharge_pack_config.is_finish_first_recharge &&
                    first_recharge_pack_config.enable_first_recharge_pack &&
                    first_recharge_pack_config.is_enter_room
        )
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        VirtualUserModel.userInfoLiveData.removeObserver(userInfoObserver)
        EMClient.getInstance().chatManager()
            .removeMessageListener(messageListener)
        // Pending posts of these two callbacks are dropped so they don't run after the model is
        // cleared.
        val mainHandler: Handler = AppExecutors.mainHandler
        mainHandler.removeCallbacks(roomPopupRunnable)
        mainHandler.removeCallbacks(netCallback)
    }

    fun fetchMineList(refresh: Boolean) {
        // Compare-and-set retry loop, so a concurrent state change is never overwritten; the same
        // pattern guards every write below.
        while (true) {
            val current = mineListState.value
            val loading = current.copy().apply { setLoadingState(refresh) }
            if (mineListState.compareAndSet(current, loading)) break
        }
        // Read after the loading state is set. Refresh always restarts at page 1, with 15 rooms
        // per page.
        val page = if (refresh) 1 else mineListState.value.nextPage

        requestWithResult(
            block = { service.getFollowedRooms(page, 15) },
            resultBlock = { result ->
                val rooms = result.room_infos.toMutableList()
                if (page == 1) {
                    // Only page 1 carries the own room. It goes first in the list when its id is
                    // non-empty; otherwise ownRoomStatus becomes 0.
                    result.own_room?.takeIf { !it.id.isNullOrEmpty() }?.let {
                        rooms.add(0, it)
                        ownRoomStatus.value = 1
                        ownRoomLiveData.value = it
                    } ?: run { ownRoomStatus.value = 0 }
                }
                while (true) {
                    val current = mineListState.value
                    val items = if (refresh) {
                        rooms
                    } else {
                        // 只有在加载更多时，才需要进行去重合并
                        val currentIds = current.items.map { it.id }.toHashSet()
                        // 在新来的列表中过滤掉已存在的
                        rooms.filter { it.id !in currentIds } + current.items
                    }
                    val updated = current.copy(
                        items = items,
                        loadingState = 0,
                        nextPage = page + 1,
                        hasNext = result.has_next
                    )
                    if (mineListState.compareAndSet(current, updated)) break
                }
            },
            onError = { error ->
                while (true) {
                    val current = mineListState.value
                    val failed = current.copy(
                        loadingState = 0,
                        error = error.code to (error.message ?: "")
                    )
                    if (mineListState.compareAndSet(current, failed)) break
                }
            }
        )
    }

    fun fetchPartyList(refresh: Boolean, recommend: Boolean) {
        while (true) {
            val current = partyListState.value
            val loading = current.copy().apply { setLoadingState(refresh) }
            if (partyListState.compareAndSet(current, loading)) break
        }
        val page = if (refresh) 1 else partyListState.value.nextPage

        requestWithResult(
            block = { service.getRecommendedRooms(page, 15, recommend) },
            resultBlock = { result ->
                while (true) {
                    val current = partyListState.value
                    val items = if (refresh) {
                        // A null result on refresh leaves an empty list.
                        result.room_infos ?: emptyList()
                    } else if (!result.room_infos.isNullOrEmpty()) {
                        // Load-more drops rooms already shown and puts the rest in front. An empty
                        // page keeps the current items.
                        result.room_infos.filter { newRoom ->
                            current.items.none { it.id == newRoom.id }
                        } + current.items
                    } else {
                        current.items ?: emptyList()
                    }
                    val updated = current.copy(
                        items = items,
                        loadingState = 0,
                        nextPage = page + 1,
                        hasNext = result.has_next
                    )
                    if (partyListState.compareAndSet(current, updated)) break
                }
            },
            onError = { error ->
                while (true) {
                    val current = partyListState.value
                    val failed = current.copy(
                        loadingState = 0,
                        error = error.code to (error.message ?: "")
                    )
                    if (partyListState.compareAndSet(current, failed)) break
                }
            }
        )
    }

    /** Both room lists from their first page (each time the explore page shows). */
    fun fetchRooms() {
        fetchMineList(true)
        fetchPartyList(refresh = true, recommend = false)
    }

    /** The unread messages of the party conversations: the badge of the message tab. */
    fun refreshCount() {
        viewModelScope.launch(Dispatchers.IO) { tabBadgeCount.postValue(countUnread()) }
    }

    /** The room the explore page invites to, unless today's invitations are used up. */
    fun fetchRecommendRoom() {
        if (shouldShowRoomPopup()) return
        requestWithResult({ service.getRecommendedRoom() }, { recommendedRoom.value = it })
    }

    /** The banners were opened: their red dot goes. */
    fun markBannersSeen(list: List<Banner>?) {
        if (list.isNullOrEmpty()) return
        banners.value = list.map { it.copy(not_seen = false) }
        @Suppress("UNCHECKED_CAST")
        request(null, { service.markBannersSeen(mapOf("banner_ids" to list.map { it.id })) as IResult<Any?> })
    }

    @Subscribe
    fun onPartyRoomUpdate(event: PartyRoomUpdateEvent) {
        fetchMineList(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeResultEvent(event: RechargeResultEvent) {
        event.message?.let { message ->
            val addGold = message.getIntAttribute("added_gold", 0)
            // Hides the benefit only after an added_gold of at least 600 while it is shown. A
            // missing attribute reads as 0.
            if (addGold >= 600 && showFirstRechargeBenefit.value == true) {
                showFirstRechargeBenefit.value = false
            }
        }
    }

    fun closeRecommend() {
        AppExecutors.mainHandler.removeCallbacks(netCallback)
        recommendedRoom.value = null
        // The daily count is stored as "<date>#<count>". A count that won't parse, or a new day,
        // starts again from 0, so the first show writes 1.
        val todayStr = DateFormats.format(TimeUtils.currentTimeMillis(), "yyyy-MM-dd")

        // 获取当前天的展示次数
        val curDayShowRoomPopupCountStr = KvStore.getScopedString(
            "key_current_day_show_room_popup_count"
        )
        var currentDayCount = 0
        if (curDayShowRoomPopupCountStr.startsWith(todayStr)) {
            val parts = curDayShowRoomPopupCountStr.split("#")
            if (parts.size > 1) {
                currentDayCount = parts[1].toIntOrNull() ?: 0
            }
        }

        val newCount = currentDayCount + 1
        val newStr = "$todayStr#$newCount"
        KvStore.putScopedString("key_current_day_show_room_popup_count", newStr)

        // 记录最近一次展示的时间戳
        val currentTime = TimeUtils.currentTimeMillis()
        // shouldShowRoomPopup compares against this timestamp for the silent period.
        KvStore.putScopedLong(
            currentTime,
            "key_last_show_room_popup_time"
        )

    }

    /**
     * Declared after init, so both are still null while init runs; init must not post them.
     */
    val roomPopupRunnable = Runnable { fetchRecommendRoom() }

    val netCallback = Runnable { recommendedRoom.value = null }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFirstBenefitEvent(event: FirstBenefitUpdateEvent) {
        val first_recharge_pack_config = ConfigModel.userConfig.first_recharge_pack_config
        showFirstRechargeBenefit.value = (
            !first_recharge_pack_config.is_finish_first_recharge &&
                    first_recharge_pack_config.enable_first_recharge_pack &&
                    first_recharge_pack_config.is_enter_room
        )
    }

    companion object {
        @JvmStatic
        fun shouldShowRoomPopup(): Boolean {
            if (ConfigReader.getBoolean(
                    "ab_settings.asr.enablePrimaryTabExploreRoomInvitation", false
                )
            ) {
                AppLog.logDebug(
                    "PartyHomeModel",
                    "enablePrimaryTabExploreRoomInvitation is true"
                )
                return true
            }
            if (!ConfigReader.getBoolean(
                    "ab_settings.asr.enableExploreRoomPopup", false
                )
            ) {
                AppLog.logDebug("PartyHomeModel", "enableExploreRoomPopup is false")
                return true
            }
            val todayStr = DateFormats.format(TimeUtils.currentTimeMillis(), "yyyy-MM-dd")
            val lastEnterDateStr = KvStore.getScopedString(
                "key_last_entry_party_date"
            )
            // Once a party is entered today, no further checks run.
            if (lastEnterDateStr == todayStr) {
                AppLog.logDebug("PartyHomeModel", "today enter party success")
                return true
            }

            // Defaults to 3 shows per day.
            val explore_room_popup_max_per_day = ConfigReader.getInt(
                "ab_settings.ExploreRoomPopupMaxPerDay", 3
            )
            val curDayShowRoomPopupCountStr = KvStore.getScopedString(
                "key_current_day_show_room_popup_count"
            )
            var curDayShowRoomPopupCount = 0
            if (curDayShowRoomPopupCountStr.startsWith(todayStr)) {
                val parts = curDayShowRoomPopupCountStr.split("#")
                if (parts.size > 1) {
                    curDayShowRoomPopupCount = parts[1].toIntOrNull() ?: 0
                }
            }
            if (curDayShowRoomPopupCount >= explore_room_popup_max_per_day) {
                AppLog.logDebug(
                    "PartyHomeModel",
                    "curDayShowRoomPopupCount is $curDayShowRoomPopupCount"
                )
                return true
            }

            val lastShowRoomPopupTime = KvStore.getScopedLong(
                "key_last_show_room_popup_time"
            )
            val currentTime = TimeUtils.currentTimeMillis()
            // The minutes are multiplied by 60 and then by 1000L, so the limit becomes a Long. The
            // default 30 gives 1,800,000 ms.
            if (currentTime - lastShowRoomPopupTime <
                ConfigReader.getInt("ab_settings.ExploreRoomPopupSilentTime", 30) * 60 * 1000L
            ) {
                AppLog.logDebug(
                    "PartyHomeModel",
                    "to last time is less." +
                            "lastShowRoomPopupTime is $lastShowRoomPopupTime, " +
                            "ExploreRoomPopupSilentTime is " +
                            ConfigReader.getInt("ab_settings.ExploreRoomPopupSilentTime", 30)
                )
                return true
            }

            return false
        }
    }

}
