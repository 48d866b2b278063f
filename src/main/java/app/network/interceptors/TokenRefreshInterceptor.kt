/*
 * Rewrites every outgoing request with client query parameters and an auth header from
 * TokenRefresher. When a logged-in user's token is expiring for argument 0, concurrent requests
 * coordinate through a shared CountDownLatch so a single refresh runs, and all of them then
 * proceed with the refreshed header. Otherwise, when it is expiring for argument 86400, a refresh
 * starts on a new thread and the request proceeds at once.
 */
package app.network.interceptors

import android.os.Build
import app.auth.network.TokenRefresher
import app.di.TrackingState
import app.files.AppLog
import app.login2.UserSession
import java.util.concurrent.CountDownLatch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Adds the client query parameters to every request. For a logged-in user an expiring
 * access token is refreshed before the request proceeds.
 */
class TokenRefreshInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val chain2 = chain as RealInterceptorChain
        val request = chain2.request()
        val requestBuilder = request.newBuilder()
        val urlBuilder = request.url.newBuilder()
        val params: Map<String, String?> = mapOf(
            "loc" to TrackingState.deviceId.toString(),
            "device-id" to TrackingState.label,
            "version" to TrackingState.source,
            "lang" to TrackingState.sessionId,
            "platform" to "android",
            "model" to TrackingState.userId,
            "os" to Build.VERSION.SDK_INT.toString()
        )
        // addQueryParameter appends, so a name already in the URL gets a second entry, and a null
        // value adds the name with no value.
        for ((key, value) in params.entries) {
            urlBuilder.addQueryParameter(key, value)
        }
        val url = urlBuilder.build()
        requestBuilder.url(url)
        val lastHint = UserSession.lastLoginHint
        if (UserSession.isLoggedIn2() && TokenRefresher.isTokenExpiring(0)) {
            // The thread that creates the latch refreshes the token; all others wait on it
            var isRefresher = false
            // Double-checked under the TokenRefresher monitor so that only one thread at a time
            // can create the latch.
            if (TokenRefresher.refreshLatch == null) {
                synchronized(TokenRefresher) {
                    if (TokenRefresher.refreshLatch == null) {
                        TokenRefresher.refreshLatch = CountDownLatch(1)
                        isRefresher = true
                    }
                }
            }
            if (isRefresher) {
                AppLog.logAt("TokenRefresher", arrayOf("start token refresh ${Thread.currentThread().id}"), 2)
                // A refresh failure is only printed, so waiters are still released and the request
                // goes out with whatever header addAuthHeader then builds.
                try {
                    TokenRefresher.refreshToken("auto refresh token")
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    AppLog.logAt("TokenRefresher", arrayOf("end token refresh ${Thread.currentThread().id}"), 2)
                    // Count down before clearing, so threads already blocked in await are
                    // released.
                    TokenRefresher.refreshLatch?.countDown()
                    TokenRefresher.refreshLatch = null
                }
            } else {
                AppLog.logAt("TokenRefresher", arrayOf("wait token refresh ${Thread.currentThread().id}"), 2)
                TokenRefresher.refreshLatch?.await()
            }
            AppLog.logAt("TokenRefresher", arrayOf("execute request ${UserSession.jwtToken.access_token_exp} ${Thread.currentThread().id}"), 2)
            TokenRefresher.addAuthHeader(requestBuilder)
            return chain2.proceed(requestBuilder.build())
        }
        // This background refresh takes no latch, and the current request proceeds with the
        // existing token without waiting.
        if (UserSession.isLoggedIn2() && TokenRefresher.isTokenExpiring(86400)) {
            Thread { TokenRefresher.refreshToken("pre refresh token") }.start()
        }
        TokenRefresher.addAuthHeader(requestBuilder)
        return chain2.proceed(requestBuilder.build())
    }
}
