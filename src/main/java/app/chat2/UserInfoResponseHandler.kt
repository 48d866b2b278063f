/*
 * Retrofit callback for the batch user-info request. On an HTTP success whose body code is 0, it
 * merges the returned map into UserInfoProvider's cache. It then launches a GlobalScope coroutine
 * that stores each new user as a NimiLocalUser, and calls the callback with the shared cache map.
 * The database writes run asynchronously, so the callback can fire before they finish.
 */
package app.chat2

import app.analytics.ErrorLogger
import com.zenretix.nearby.app.im.store.NimiLocalUser
import com.zenretix.nearby.app.im.store.UserDatabase
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.IResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.LinkedHashMap

class UserInfoResponseHandler(val callback: UserInfoProvider.UserInfoLoadCallback?) : Callback<IResult<Map<String, UserInfo>>> {
    override fun onResponse(call: Call<IResult<Map<String, UserInfo>>>, response: Response<IResult<Map<String, UserInfo>>>) {
        if (response.raw().isSuccessful) {
            val body = response.body()
            if (body != null && body!!.code == 0) {
                val userInfoMap = body!!.data
                if (userInfoMap != null) {
                    if (UserInfoProvider.userInfoCache == null) {
                        UserInfoProvider.userInfoCache = LinkedHashMap()
                    }
                    try {
                        // If putAll throws, the entries are put one at a time instead.
                        UserInfoProvider.userInfoCache?.putAll(userInfoMap)
                    } catch (e: java.lang.Exception) {
                        for (entry in userInfoMap.entries) {
                            val k = entry.key
                            val v = entry.value
                            UserInfoProvider.userInfoCache?.put(k, v)
                        }
                    }

                    val dao = UserDatabase.getInstance().userDao()
                    GlobalScope.launch {
                        try {
                            for (userInfo in userInfoMap.values) {
                                val loadedHxUsernames =
                                    UserInfoProvider.loadedHxUsernames
                                // Null values and usernames already in the list are skipped. For
                                // example, a second response containing the same user writes
                                // nothing for that user.
                                if (userInfo == null || loadedHxUsernames.contains(
                                        userInfo.hx_username
                                    )
                                ) {
                                    continue
                                }
                                val user = NimiLocalUser()
                                user.id = userInfo.hx_username
                                user.userInfo = userInfo
                                user.extra = ""
                                dao.insert(user)
                                // A username is recorded only after insert returns. An exception
                                // stops the loop, leaves the remaining users unsaved, and is
                                // logged.
                                loadedHxUsernames.add(userInfo.hx_username)
                            }
                        } catch (ex: java.lang.Exception) {
                            ErrorLogger.log(
                                "loadUserInfo, updateUserInfo, error: ", ex.message,
                                "InfoProvider"
                            )
                        }
                    }
                }
                // Called even when data is null, in which case it passes the existing cache. A
                // non-2xx response, a non-zero code, or a network failure (onFailure is empty)
                // never reaches it.
                callback?.onUserInfosLoaded(UserInfoProvider.userInfoCache)
            }
        }
    }

    override fun onFailure(call: Call<IResult<Map<String, UserInfo>>>, t: Throwable) {
    }
}
