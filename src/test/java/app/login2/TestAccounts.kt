// Test helper for what TestSession lacks: a signed-out start, an account at a given registration step, and a sign-in
// as the login screens end one.
package app.login2

import android.content.Context
import app.balance.TestSession
import app.net.ApiHolder
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.entity.UserInfo
import kotlinx.coroutines.runBlocking

object TestAccounts {
    /** Signed out, in memory and stored. */
    fun signedOut() {
        UserSession.getLoginStore().clearAll()
        UserSession.jwtToken = JwtToken()
        UserSession.userInfo = UserInfo()
    }

    /** Signs a Google account in as [name] at registration step [progress]; it stays the session's user. */
    fun signIn(name: String, progress: Int = 99): UserInfo {
        TestSession.signIn(name)
        UserSession.userInfo = runBlocking {
            ApiHolder.api.create(UserService::class.java).initializeUser(mapOf("nickname" to name, "progress" to progress))
        }.data!!
        return UserSession.userInfo
    }

    /** Signs [name]'s registered account in on [screen] as the login screens do once Google answers; its id. */
    fun logIn(name: String, screen: Context): Long {
        signIn(name)
        signedOut()
        val info = runBlocking { ApiHolder.api.create(UserService::class.java).login(mapOf("google_id_token" to name)) }.data!!
        UserSession.onLoginSuccess(screen, info, "GO")
        return info.user_profile.user_id
    }
}
