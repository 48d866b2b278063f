package app.login2

import androidx.lifecycle.b0_2
import com.zenretix.nearby.app.login.entity.UserInfo
import app.files.JsonUtils
import fy.i0_2
import fy.i2_2
import fy.w0_2
import app.locationdialog.TipApi
import app.net.ApiHolder
import net.launchRequest
import xu.l_2

object VirtualUserModel {

    // 唯一用户信息实体
    private var userInfo: UserInfo? = null
    var dressLoaded = false


    // UI 状态观察
    val userInfoLiveData = b0_2<UserInfo>()
    val statusLiveData = b0_2(-1)
    val nameLiveData = b0_2("")

    private val serviceLazy = l_2.a { ApiHolder.api.b(TipApi::class.java) }
    private val scope = i0_2.a(w0_2.b + i2_2.a())

    // 读取本地存储
    fun getUserInfo(): UserInfo {
        // Loaded from storage once; later calls return the cached instance.
        if (userInfo == null){
            userInfo = UserSession.loadJson(UserInfo::class.java, "party_virtual_info")
        }
        // If nothing is stored, a fresh empty UserInfo is returned without caching, so the next
        // call reads storage again.
        return userInfo ?: UserInfo()
    }

    // 从 TipApi 拉取数据
    fun fetchValroVo() {
        launchRequest(
            scope,
            requestData = { serviceLazy.value.getUserProfile() },
            onSuccess = {
                dressLoaded = true
                saveUserInfo(it)
                UserSession.currentUser.dress = it.dress
            },
            null
        )
    }

    // 保存（和读取一致：使用同一 key）
    fun saveUserInfo(info: UserInfo) {
        userInfo = info
        userInfoLiveData.j(info)

        UserSession.loginStore.putString(
            "party_virtual_info",
            JsonUtils.toJson(info)
        )

        // Sync only runs for a logged-in session; otherwise the info stays local.
        if(UserSession.isLoggedIn2()){
            UserSession.repositoryLazy.value.sync()
        }
    }
}
