/*
 * Builds the data behind the room-admin dialogs from the current party room. On construction it
 * collects the room's member IDs into pages of 20, which fetchList loads page by page into
 * listState through service.queryUsers; fetchAdminList loads every current admin in a single
 * request into adminListState. As a listener on the room, onRoomUpdated reloads the admins and
 * copies the room settings into the LiveData fields. As an image-preload listener, onPreloaded
 * writes local file paths into frameState. onCleared removes both listeners that init added, using
 * the room captured at construction.
 */
package com.zenretix.nearby.party.dialogs.viewmodels

import androidx.lifecycle.MutableLiveData
import app.camera.thumbnailUrl
import app.events.EventDispatchTask
import app.list.track.PageListState
import app.net.ApiHolder
import app.party.ui2.FrameApi
import app.party3.ChatManager
import app.party3.PartyApi
import app.party3.PartyRoomManager
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.UserRankList
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.entity.RainParams
import com.zenretix.nearby.party.feature.store.FrameResource
import imageloader.ImagePreloader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.admin.ui.RemoveAdminCallback
import app.party2.AdminListUpdater
import app.party2.SendSetAdminMessage
import app.party2.SetAdminCallback
import app.party2.SetAdminCoroutine
import app.party2.SetAdminErrorHandler
import app.party2.SetAdminFailureHandler
import app.party2.UnsetAdminCoroutine
import app.party2.UnsetAdminFailureAction
import app.party2.UnsetAdminSuccessAction
import app.party2.fetchThemeList
import kotlinx.coroutines.flow.update
import java.io.File
import viewmodel.request.BaseViewModel

/**
 * 管理员相关数据状态：
 * 1) adminIdPages：房间内候选用户ID列表（按20条分页切片）
 * 2) listState：基于ID列表批量查用户信息并分页展示
 * 3) adminListState：房间当前管理员列表
 * 4) frameState：框架资源列表，图片预加载完成后回写本地路径
 */
class AdminsViewModel constructor(val service: PartyApi) : BaseViewModel(), ChatManager.ChatListener,
    ImagePreloader.PreloadListener {

    /**
     * Kept as a Lazy object rather than a delegated property, so callers read it through .value
     * and the FrameApi service is created on first access.
     */
    val lazyRepo = lazy { ApiHolder.api.create(FrameApi::class.java) }
    /**
     * Built once in init and not rebuilt when members change. It stays empty when there was no
     * room at construction.
     */
    private var adminIdPages: List<List<String>> = emptyList()
    val listState =
        MutableStateFlow<PageListState<UserInfo>>(PageListState())

    /**
     * The admins are fetched in one request, so this state never reports a next page.
     */
    val adminListState =
        MutableStateFlow<PageListState<UserInfo>>(PageListState())

    /**
     * onPreloaded fills in each item's file_path once its thumbnail is cached.
     */
    val frameState =
        MutableStateFlow<PageListState<FrameResource>>(PageListState())

    // 当前房间，可能为空
    val roomManager = PartyRoomManager.getInstance().room

    /**
     * When there is no room, the quota falls back to 1 and the admin count to 0; onRoomUpdated
     * overwrites both.
     */
    val unlockQuota = MutableLiveData(roomManager?.room?.unlock_admin_quota_num ?: 1)
    val adminCount = MutableLiveData(roomManager?.room?.admins?.size ?: 0)

    /**
     * 解锁管理员配额的请求结果
     */
    private val _unlockResult = MutableLiveData<UnlockQuotaResult?>()
    /**
     * Returns the backing field itself, still typed as MutableLiveData.
     */
    val unlockResult: MutableLiveData<UnlockQuotaResult?> get() = _unlockResult

    val loading = MutableLiveData(false)
    val loaded = MutableLiveData(true)

    /**
     * The password is read from the current roomLiveData value rather than from room, and it is
     * null when either is missing.
     */
    val roomPassword: MutableLiveData<String?> = MutableLiveData(
        roomManager?.roomLiveData?.value?.password
    )

    val isPasswordRoom: MutableLiveData<Boolean?> = MutableLiveData(
        roomManager?.room?.is_password_room
    )
    val backgroundName: MutableLiveData<String> = MutableLiveData(
        roomManager?.room?.background_info?.background_name ?: "Default"
    )
    val micLayout: MutableLiveData<String> = MutableLiveData(roomManager?.room?.mic_layout ?: "classic_10")
    val announcement: MutableLiveData<String> = MutableLiveData(roomManager?.room?.announcement ?: "")
    val roomName: MutableLiveData<String> = MutableLiveData(roomManager?.room?.room_name ?: "")

    /**
     * Candidate order is: admins who are currently members, then mic holders, then the remaining
     * members; each ID is added only once.
     */
    init {

        /**
         * 收集房间内的候选用户ID（在线的管理员、麦上用户、其余在线用户，排除房主），
         * 按20条分页，并注册房间事件与图片预加载监听
         */
        val inst = PartyRoomManager.getInstance().room
        if (inst != null) {
            val users = inst.roomState.members
            val existKeys = users.keys
            val adminIds = ArrayList<String>()
            val roomInfo = inst.room
            // An admin who is not in the members map is left out.
            roomInfo.admins.forEach { a -> if (users.containsKey(a)) adminIds.add(a) }
            val micUserIds = inst.getOccupiedMics().map { it.userInfo.virtual_id }
            micUserIds.forEach { m -> if (adminIds.contains(m).not()) adminIds.add(m) }
            // Remaining members are appended in the key order of the members map.
            existKeys.forEach { a -> if (adminIds.contains(a).not()) adminIds.add(a) }
            val roomOwnerId = roomInfo.host_info.virtual_id
            // The owner is removed only when present in members, so an owner ID that was added
            // through the mic list alone stays in.
            if (users.containsKey(roomOwnerId)) adminIds.remove(roomOwnerId)

            // For example, 45 IDs give pages of 20, 20 and 5.
            adminIdPages = adminIds.chunked(20)

            // The check keeps a second registration from delivering each room event twice.
            if (inst.listeners.contains(this).not()) inst.listeners.add(this)
            ImagePreloader.drawableCache
            ImagePreloader.addPreloadListener(this)
        }
    }

    override fun onEvent(event: EventDispatchTask) {
    }

    override fun onChatMessages(messages: List<ChatMessage>) {
    }

    // 图片预加载成功后回写本地路径
    override fun onPreloaded(file: File, imageUrl: String) {
        // The first item whose thumbnail URL equals imageUrl gets the local path. When nothing
        // matches, an unchanged copy of the items is stored.
        frameState.update { state ->
            val newItems = state.items.toMutableList()
            val index = newItems.indexOfFirst {
                it.image_url.thumbnailUrl() == imageUrl
            }
            if (index >= 0) {
                newItems[index] = newItems[index].copy(
                    file_path = file.absolutePath
                )
            }
            state.copy(items = newItems)
        }
    }

    override fun onRankUpdate(rankList: UserRankList) {
    }

    // 房间数据更新：刷新管理员列表并同步房间设置
    override fun onRoomUpdated(partyRoom: PartyRoom) {
        // A full refresh, so the admin list is replaced rather than merged.
        fetchAdminList(true)
        // Assigning .value goes through LiveData.setValue, which must run on the main thread.
        unlockQuota.value = partyRoom.unlock_admin_quota_num
        adminCount.value = partyRoom.admins.size
        loaded.value = true
        roomPassword.value = partyRoom.password
        isPasswordRoom.value = partyRoom.is_password_room
        backgroundName.value = partyRoom.background_info.background_name
        micLayout.value = partyRoom.mic_layout
        announcement.value = partyRoom.announcement
        roomName.value = partyRoom.room_name
    }

    override fun onRainUpdated(rainParams: RainParams) {
    }

    fun fetchList(refresh: Boolean) {
        // With no pages, the list is cleared and no request is made.
        if (adminIdPages.isEmpty()) {
            listState.update { it.copy(items = emptyList(), loadingState = 0) }
            return
        }
        listState.update { it.copy().apply { setLoadingState(refresh) } }
        // Refresh starts at page 0; otherwise nextPage is used as an index into adminIdPages, so
        // load-more must only be called while hasNext is true.
        val currentPage = if (refresh) 0 else listState.value.nextPage
        val ids = adminIdPages[currentPage]
        // IDs are sent as numbers, and toLong throws on an ID that is not numeric.
        requestWithResult(
            { service.queryUsers(mapOf("user_ids" to ids.map { it.toLong() })) },
            { newItems ->
                val orderedItems = ArrayList<UserInfo>()
                // Results are put back into the order of ids. An ID with no returned user is
                // dropped, and if a user appears twice, the first match wins.
                ids.forEach { id ->
                    val one = newItems.firstOrNull { it.virtual_id == id }
                    if (one != null) orderedItems.add(one)
                }
                // With 3 pages, loading index 2 sets nextPage to 3 and hasNext to 3 < 3, which is
                // false.
                listState.update { state ->
                    state.copy(
                        items = if (refresh) orderedItems else state.items + orderedItems,
                        loadingState = 0,
                        nextPage = currentPage + 1,
                        hasNext = (currentPage + 1) < adminIdPages.size
                    )
                }
            },
            { err ->
                listState.update {
                    // A null error message is stored as an empty string.
                    it.copy(loadingState = 0, error = err.code to (err.message ?: ""))
                }
            }
        )
    }

    /**
     * Reads the admin IDs at call time instead of using the pages built in init.
     */
    fun fetchAdminList(refresh: Boolean) {
        val inst = PartyRoomManager.getInstance().room
        val adminIds = inst?.room?.admins ?: emptyList()

        if (adminIds.isEmpty()) {
            adminListState.update { it.copy(items = emptyList(), loadingState = 0) }
            return
        }
        // Every admin ID goes into one request, so currentPage only sets nextPage.
        val adminIdPages = adminIds

        adminListState.update { it.copy().apply { setLoadingState(refresh) } }
        val currentPage = if (refresh) 0 else adminListState.value.nextPage
        val ids = adminIdPages
        requestWithResult(
            { service.queryUsers(mapOf("user_ids" to ids.map { it.toLong() })) },
            { newItems ->
                val orderedItems = ArrayList<UserInfo>()
                ids.forEach { id ->
                    val one = newItems.firstOrNull { it.virtual_id == id }
                    if (one != null) orderedItems.add(one)
                }
                adminListState.update { state ->
                    state.copy(
                        items = if (refresh) orderedItems else orderedItems + state.items,
                        loadingState = 0,
                        nextPage = currentPage + 1,
                        hasNext = false
                    )
                }
            },
            { err ->
                adminListState.update {
                    it.copy(loadingState = 0, error = err.code to (err.message ?: ""))
                }
            }
        )
    }

    /** The room's theme pictures (the user's party backgrounds), with "Default" first. */
    fun refreshFrames() {
        // Success is handled by AdminListUpdater and failure by SetAdminErrorHandler, each bound
        // to this view model.
        requestWithResult({ fetchThemeList(this) }, AdminListUpdater(this), SetAdminErrorHandler(this))
    }

    internal fun setAdmin(userInfo: UserInfo, callback: SetAdminCallback) {
        // Without a room at construction this returns at once and never calls the callback.
        val session = roomManager ?: return
        // The message-sending step, the set-admin step and the failure handler all share the same
        // session and user.
        request(
            { SendSetAdminMessage(userInfo, session, callback).invoke() },
            { SetAdminCoroutine(this, session, userInfo).invoke() },
            SetAdminFailureHandler(userInfo, session, callback)
        )
    }

    fun unsetAdmin(userInfo: UserInfo, callback: RemoveAdminCallback) {
        // Returns without calling the callback when there was no room at construction.
        val session = roomManager ?: return
        request(
            { UnsetAdminSuccessAction(userInfo, session, callback).invoke() },
            { UnsetAdminCoroutine(this, session, userInfo).invoke() },
            UnsetAdminFailureAction(userInfo, session, callback)
        )
    }

    override fun onCleared() {
        // Removes the listener from the same room instance that init registered it on.
        roomManager?.listeners?.remove(this)
        ImagePreloader.drawableCache
        ImagePreloader.removePreloadListener(this)
    }
}
