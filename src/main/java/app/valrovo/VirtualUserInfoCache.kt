/*
 * Caches UserInfo by conversation id in a memory map backed by an MMKV store. Lookups check memory
 * first, then decode stored JSON and copy it into memory. Batch loads fetch from the endpoint in
 * the background, write each returned entry to both layers, and then notify callers and EventBus
 * subscribers.
 */
package app.valrovo

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.list.model.VirtualUserInfoUpdate
import com.tencent.mmkv.MMKV
import app.files.JsonUtils
import app.net.withMain
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object VirtualUserInfoCache {

    /** The cache itself, for callers that read it as a singleton. */
    @JvmStatic
    fun getInstance(): VirtualUserInfoCache = this

    private val conversationApi by lazy(ConversationApiProvider)
    private val userInfoCache = mutableMapOf<String, UserInfo>()
    private val mmkvStore: MMKV by lazy(FakeGroupMmkvProvider)

    @JvmStatic
    fun getCachedUserInfo(id: String): UserInfo? {
        if (userInfoCache.containsKey(id)) {
            return userInfoCache[id]
        }
        return mmkvStore.let { store ->
            if (store.containsKey(id)) {
                // An empty stored string counts as missing, so the lookup falls through to null.
                val userInfoJson = mmkvStore.getString(id, "") ?: ""
                if (userInfoJson.isNotEmpty()) {
                    val userInfo = JsonUtils.gson.fromJson(userInfoJson, UserInfo::class.java)
                    userInfoCache[id] = userInfo
                    return userInfo
                }
            }
            return null
        }
    }

    // done_single receives the hx username of the last id, or "" if none was returned.
    fun loadUserInfos(groupIds: List<String>, done: () -> Unit = EmptyDoneCallback, done_single: ((String) -> Unit)? = null) {
        // An empty batch sends no request and never calls done or done_single.
        if (groupIds.isEmpty()) {
            return
        }
        // This runs without waiting on the IO dispatcher. Any thrown error skips done, done_single
        // and the event.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // One request carries every id under the conversation_ids key.
                val result = conversationApi.fetchVirtualUserInfos(mapOf("conversation_ids" to groupIds))
                withMain({ response: IResult<Map<String, UserInfo>> ->
                    groupIds.forEach { groupId ->
                        response.data?.get(groupId)?.let {
                            // Ids missing from the reply keep whatever was cached for them before.
                            userInfoCache[groupId] = it
                            mmkvStore.putString(groupId, JsonUtils.toJson(it))
                        }
                    }
                    // With ids [a, b], only b's entry is consulted, even if a was returned.
                    done_single?.invoke(response.data?.get(groupIds.last())?.hx_username ?: "")
                    // The event lists every requested id, including ones the reply lacked.
                    EventBus.getDefault().post(VirtualUserInfoUpdate(groupIds))
                    done()
                }, result)
            } catch (_: Throwable) {
                // Failures are ignored.
            }
        }
    }
}
