/*
 * Keeps a 500-entry LRU cache of users and the set of ids being fetched. preloadUserInfo skips
 * pending ids, marks the id, and suspends on the main dispatcher until UserInfoCallback resumes
 * it, which clears the id and fills the cache.
 */
package app.userinfo

import android.util.LruCache
import app.net.ApiHolder
import app.party3.PartyApi
import com.zenretix.nearby.app.login.entity.UserInfo
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 获取用户信息
 */
class UserInfoManager {
    val cache: LruCache<String, UserInfo> = LruCache(500)
    val pendingIds: HashSet<String> = HashSet()

    fun preloadUserInfo(id: String) {
        if (pendingIds.contains(id)) return //正在请求该用户信息，直接返回

        pendingIds.add(id)
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch(
            SupervisorJob() + Dispatchers.Main + LoadErrorHandler(scope, null)
        ) {
            // The resumed value is discarded; callers read the cache or the posted event.
            suspendCoroutine<UserInfo?> {
                val api = ApiHolder.api.create(PartyApi::class.java)
                val call = api.getUserHomepageCall(id)
                call.enqueue(UserInfoCallback(this@UserInfoManager, id, it))
            }
        }
    }
}
