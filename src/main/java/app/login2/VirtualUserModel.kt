/*
 * Keeps one cached UserInfo, read lazily from the login store's JSON under "party_virtual_info"
 * and rewritten under the same key. fetchValroVo pulls a fresh profile from TipApi on an IO scope
 * and saves it through saveUserInfo. Saving also updates the LiveData and syncs the repository
 * when the user is logged in.
 */
package app.login2

import androidx.lifecycle.MutableLiveData
import com.zenretix.nearby.app.login.entity.UserInfo
import app.files.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.locationdialog.TipApi
import app.net.ApiHolder
import app.net.launchRequest

object VirtualUserModel {

    // 唯一用户信息实体
    // Null until loaded; getUserInfo() loads it.
    @get:JvmName("getCachedUserInfo")
    @set:JvmName("setCachedUserInfo")
    @JvmStatic
    var userInfo: UserInfo? = null
    /**
     * Becomes true only after a non-null profile fetch; nothing here resets it.
     */
    var dressLoaded = false


    // UI 状态观察
    val userInfoLiveData = MutableLiveData<UserInfo>()
    val statusLiveData = MutableLiveData(-1)
    val nameLiveData = MutableLiveData("")

    /**
     * The TipApi service is built on the first fetch, not when the object loads.
     */
    private val serviceLazy = lazy { ApiHolder.api.create(TipApi::class.java) }
    /**
     * SupervisorJob keeps one failed request from cancelling the scope for later fetches.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 读取本地存储
    fun getUserInfo(): UserInfo {
        if (userInfo == null){
            userInfo = UserSession.loadJson(UserInfo::class.java, "party_virtual_info") as UserInfo?
        }
        // An empty UserInfo is returned but not cached, so the next call tries the stored JSON
        // again.
        return userInfo ?: UserInfo()
    }

    // 从 TipApi 拉取数据
    @JvmStatic
    fun fetchValroVo() {
        scope.launchRequest(
            { serviceLazy.value.getUserProfile() },
            onSuccess = {
                if (it != null) {
                    dressLoaded = true
                    saveUserInfo(it)
                    // The dress value is also copied onto UserSession's own user.
                    UserSession.userInfo.dress = it.dress
                }
            }
        )
    }

    // 保存（和读取一致：使用同一 key）
    fun saveUserInfo(info: UserInfo) {
        userInfo = info
        userInfoLiveData.value = info

        UserSession.getLoginStore().putString(
            "party_virtual_info",
            JsonUtils.toJson(info)
        )

        if(UserSession.isLoggedIn2()){
            UserSession.repositoryLazy.value.sync()
        }
    }
}
