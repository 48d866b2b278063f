package app.userinfo

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.ApiCall
import com.zenretix.nearby.network.ApiCallback
import com.zenretix.nearby.network.ApiResponse
import com.zenretix.nearby.network.IResult

/**
 * 用户信息回调
 */
class UserInfoListCallback(val manager: UserInfoManager) : ApiCallback<IResult<List<UserInfo>>> {
    /**
     * Failures are ignored and the cache is left unchanged.
     */
    override fun onFailure(call: ApiCall<IResult<List<UserInfo>>>, t: Throwable) {

    }

    override fun onResponse(
        call: ApiCall<IResult<List<UserInfo>>>,
        response: ApiResponse<IResult<List<UserInfo>>>,
    ) {
        // Null entries are skipped; each user is cached under the string form of user_id.
        response.body?.data?.forEach {
            it?.let { userInfo->
                manager.cache.put(userInfo.user_id.toString(), userInfo)
            }
        }
    }
}
