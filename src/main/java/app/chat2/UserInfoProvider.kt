/*
 * In-memory store of UserInfo keyed by hx_username, plus a list of usernames already inserted into
 * the local database. loadUserInfos posts a batch request through VoiceCallApi and hands the
 * response to UserInfoResponseHandler, which fills both the cache and the list. cacheUserInfo adds
 * single entries.
 */
package app.chat2

import com.zenretix.nearby.app.login.entity.UserInfo
import app.net.ApiHolder
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 用户信息提供者，单例模式
 * 负责加载和缓存用户信息
 */
object UserInfoProvider {
    /**
     * Nullable and reassignable; cacheUserInfo and UserInfoResponseHandler recreate it when it is
     * null. Putting an existing key replaces its value but keeps its insertion position.
     */
    var userInfoCache: MutableMap<String, UserInfo>? = LinkedHashMap()
    val loadedHxUsernames = CopyOnWriteArrayList<String>()
    
    /**
     * 获取用户信息
     * @param hxUsername 环信id
     * @return 用户信息对象
     */
    fun getUserInfo(hxUsername: String): UserInfo? {
        return userInfoCache?.get(hxUsername)
    }


    /**
     * 网络加载用户信息
     * @param thread 要加载的环信用户名列表
     * @param callback 加载完成回调
     */
    fun loadUserInfos(thread: ArrayList<String?>, callback: UserInfoLoadCallback?) {
        // An empty list sends no request, so the callback is never invoked.
        if (!thread.isEmpty()) {
            val requestMap: MutableMap<String, Any> = HashMap()
            requestMap.put("hx_usernames", thread)
            ApiHolder.api.create(VoiceCallApi::class.java)
                .getHuanxinUserInfos(requestMap).enqueue(UserInfoResponseHandler(callback))
        }
    }

    /**
     * 更新单个用户信息到缓存
     * @param userInfo 用户信息对象
     */
    fun cacheUserInfo(userInfo: UserInfo) {
        if (userInfoCache == null) {
            userInfoCache = LinkedHashMap()
        }
        userInfoCache?.put(userInfo.hx_username, userInfo)
    }

    /**
     * 用户信息加载回调接口
     */
    interface UserInfoLoadCallback {
        fun onUserInfosLoaded(userInfoCache: Map<String, UserInfo>?)
    }
}
