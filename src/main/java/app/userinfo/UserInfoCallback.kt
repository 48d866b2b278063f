/*
 * Retrofit callback that completes one suspended user lookup. Every outcome first drops userId
 * from the manager's pending set so the id can be requested again. A failure resumes with an
 * ApiException coded 9999, and a missing result resumes with null. Otherwise the user is cached,
 * posted as RealUserInfoUpdateEvent, and returned.
 */
package app.userinfo

import com.zenretix.nearby.app.login.entity.UserInfo
import retrofit2.Call
import retrofit2.Callback
import com.zenretix.nearby.network.ApiException
import retrofit2.Response
import com.zenretix.nearby.network.IResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UserInfoCallback(
    val manager: UserInfoManager,
    val userId: String,
    val continuation: Continuation<UserInfo?>,
) : Callback<IResult<UserInfo>> {
    override fun onFailure(call: Call<IResult<UserInfo>>, t: Throwable) {
        manager.pendingIds.remove(userId)
        continuation.resumeWithException(
            ApiException(9999, "suspendPreloadUserInfo >> " + t.localizedMessage)
        )
    }

    override fun onResponse(call: Call<IResult<UserInfo>>, response: Response<IResult<UserInfo>>) {
        manager.pendingIds.remove(userId)
        // Retrofit gives a null body for non-2xx replies, so those resume with null rather than an
        // exception.
        val userInfo = response.body()?.data
        if (userInfo == null) {
            continuation.resume(null)
            return
        }

        manager.cache.put(userId, userInfo)
        val event = RealUserInfoUpdateEvent(userInfo)
        org.greenrobot.eventbus.EventBus.getDefault().post(event)

        continuation.resume(userInfo)
    }
}
