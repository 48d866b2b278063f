/*
 * Handles the result of a Hyphenate login started at startTime. On success it tracks an im_login
 * tech event with the elapsed time and pushes the session's nickname and avatar url to the own
 * profile under hxUserId. It may also schedule an FcmTokenReporter after 5 seconds, then posts
 * LoginSuccessEvent. Error code 200 is logged as a success and may schedule the same report, but
 * it tracks and posts nothing. Other codes track a failed im_login event, and 202 also reports
 * error 1202 to UserSession.
 */
package app.chat2

import org.greenrobot.eventbus.EventBus

import app.files.AppLog
import app.login2.UserSession
import app.di.AppState
import app.executor.AppExecutors
import analyse.EventBuilder
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMUserInfo
import com.zenretix.nearby.app.im.ImLoginHelper

class LoginCallback(
    private val startTime: Long,
    private val hxUserId: String
) : EMCallBack {
    override fun onSuccess() {
        AppLog.logDebug("IMModel", "hx login success")

        val event1 = EventBuilder("tech").putString("action", "im_login")
        event1.putBoolean("in_background", !AppState.isForeground)
        event1.putString("provider", "huanxin")
        // The duration is wall-clock milliseconds since startTime; for example, a start at 1000
        // and a finish at 1450 give 450.
        event1.putLong(System.currentTimeMillis() - startTime, "duration")
        event1.putBoolean("success", true)
        event1.track()

        val avatarUrl = UserSession.userInfo.avatar_url
        val nickname = UserSession.userInfo.nickname
        EMClient.getInstance().userInfoManager().updateOwnInfo(
            EMUserInfo().apply {
                setUserId(hxUserId)
                setNickname(nickname)
                setAvatarUrl(app.camera.avatarUrl(avatarUrl))
            }, UserInfoUpdateCallback()
        )

        // The report is scheduled only while a conversation id is pending and the client says it
        // is both logged in and connected.
        if (!ImLoginHelper.pendingConversationId.isNullOrEmpty() && EMClient.getInstance().isLoggedIn
            && EMClient.getInstance().isConnected
        ) {
            AppExecutors.runDelayed(FcmTokenReporter(), 5000L)
        }
        EventBus.getDefault().post(ImEvents.LoginSuccessEvent())
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
        if (errorCode == 200) {
            // 200 按登录成功处理。
            AppLog.logDebug("IMModel", "hx login success")
            if (!ImLoginHelper.pendingConversationId.isNullOrEmpty() && EMClient.getInstance().isLoggedIn
                && EMClient.getInstance().isConnected
            ) {
                AppExecutors.runDelayed(FcmTokenReporter(), 5000L)
            }
            return
        }
        AppLog.logMessage("IMModel", "hx login error,code:$errorCode,msg:$errorMessage")

        val event2 = EventBuilder("tech").putString("action", "im_login")
        event2.putBoolean("in_background", !AppState.isForeground)
        event2.putString("provider", "huanxin")
        event2.putLong(System.currentTimeMillis() - startTime, "duration")
        event2.putBoolean("success", false)
        event2.putString("failed_reason", "$errorCode, ${errorMessage ?: ""}")
        event2.track()

        if (errorCode == 202) {
            // 上报 token 无效。
            UserSession.postError(1202, "token invalid")
        }
    }
}
