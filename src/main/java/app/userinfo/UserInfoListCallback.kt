/*
 * Retrofit callback for a batch lookup that caches each non-null user, keyed by user_id as a
 * string. Failures, null bodies and null entries leave the cache unchanged.
 */
package app.userinfo

import com.zenretix.nearby.app.login.entity.UserInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.zenretix.nearby.network.IResult

/**
 * 用户信息回调
 */
class UserInfoListCallback(val manager: UserInfoManager) : Callback<IResult<List<UserInfo>>> {
    override fun onFailure(call: Call<IResult<List<UserInfo>>>, t: Throwable) {

    }

    override fun onResponse(
        call: Call<IResult<List<UserInfo>>>,
        response: Response<IResult<List<UserInfo>>>,
    ) {
        response.body()?.data?.forEach {
            it?.let { userInfo->
                manager.cache.put(userInfo.user_id.toString(), userInfo)
            }
        }
    }
}
