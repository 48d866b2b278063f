package app.auth.network

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.BalanceApi
import app.balance.TestSession
import app.login2.UserSession
import app.net.ApiHolder
import app.ntp.TimeUtils
import backend.BackendRule
import backend.TokenHandler
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.entity.UserInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A8: an expired access token is refreshed before a request goes out; refreshes that keep failing end the session. */
@RunWith(AndroidJUnit4::class)
class TokenRefreshTest {
    @get:Rule
    val rule = BackendRule()

    @After
    fun signOut() {
        UserSession.userInfo = UserInfo()
    }

    private fun signIn(userId: Long, refresh: String? = null) {
        val tokens = rule.backend.handler<TokenHandler>().issue(userId)
        UserSession.userInfo = UserInfo(user_id = userId)
        // The app's clock says the access token has expired.
        UserSession.jwtToken = JwtToken(tokens["access_token"] as String, refresh ?: tokens["refresh_token"] as String,
            TimeUtils.nowSeconds().toInt() - 10)
        TokenRefresher.failureCount = 0
    }

    private fun balance() = runBlocking { ApiHolder.api.create(BalanceApi::class.java).fetchBalance() }

    @Test
    fun expiredTokenIsRefreshedBeforeTheRequest() {
        signIn(7)
        val old = UserSession.jwtToken.access_token
        assertEquals(0, balance().code)
        val renewed = UserSession.jwtToken.access_token
        assertNotEquals(old, renewed)
        // The server knows the new token as the user's.
        assertEquals(7L, rule.backend.handler<TokenHandler>().userOf("Bearer $renewed"))
    }

    @Test
    fun refreshesThatKeepFailingLogTheUserOut() {
        signIn(8, refresh = "rt-unknown")
        repeat(5) { runCatching { balance() } }
        // The app's own requests of the moment refresh too, and the one that ends the session may be theirs.
        TestSession.idleUntil { !UserSession.isLoggedIn2() }
    }
}
