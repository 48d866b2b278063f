/*
 * Logs the current session into both chat backends and fetches the official conversation. Also
 * reports whether the app's cache directory lies under /data/data/.
 */
package com.zenretix.nearby.app.im

import com.hyphenate.chat.EMClient
import com.zenretix.nearby.NimiApp
import app.chat.ConversationHelper
import app.chat2.LoginCallback
import app.chat2.OpenImManager
import app.config2.SettingsReader
import app.files.AppLog
import app.login2.UserSession

object ImLoginHelper {


    @JvmField
    var pendingConversationId: String? = null


    class LoginFlag(
        @JvmField val enabled: Boolean
    )

    @JvmStatic
    fun loginHxUser() {

        val hxUsername = UserSession.userInfo.hx_username
        val token = UserSession.hxToken.token
        /**
         * Only the Hyphenate login is skipped when a session is already active. The OpenIM login
         * and the official conversation fetch run on every call.
         */
        if (!EMClient.getInstance().isLoggedIn) {
            // The start time and username are handed to LoginCallback.
            var currentTimeMillis = System.currentTimeMillis()
            AppLog.logDebug("IMModel", "start hx loginWithToken")
            EMClient.getInstance().loginWithToken(
                hxUsername,
                token,
                LoginCallback(currentTimeMillis, hxUsername)
            )
        }

        val openImUserId = UserSession.userInfo.hx_username
        val openImToken = UserSession.openImToken.token
        OpenImManager.initAndLogin(openImUserId, openImToken)

        ConversationHelper.fetchOfficialConversation()
    }

    @JvmStatic
    fun isInternalCacheDir(): Boolean {
        // When the disablePathJudge setting is true, the path check is bypassed and the result is
        // false.
        if (!SettingsReader.getBoolean("disablePathJudge", false)) {
            val absolutePath = NimiApp.context.cacheDir.absolutePath
            return absolutePath.startsWith("/data/data/")
        } else
            return false
    }
}
