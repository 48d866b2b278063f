/*
 * Refreshes the session's JWT with a blocking network call and adds auth headers built from the
 * stored token. A lazily built Retrofit service sends the stored refresh token, user id and device
 * label, and a successful response replaces UserSession.jwtToken. The shared refreshing flag is
 * checked and set under a lock, so only one refresh runs at a time. The shared failureCount stops
 * further attempts after repeated failures, and it posts a session error once the token has
 * expired.
 */
package app.auth.network

import app.analytics.NimiNetLogger
import com.google.gson.GsonBuilder
import app.files.AppLog
import app.files.H5UrlUtils
import app.executor.AppExecutors
import app.network.interceptors.HttpLoggingInterceptor
import app.login2.UserSession
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import app.network.gson.GsonConverterFactory
import app.config2.SettingsReader
import app.bootstrap.HttpClientFactory
import app.ntp.TimeUtils
import app.di.TrackingState
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object TokenRefresher {

    @Volatile
    var refreshing = false

    @Volatile
    var failureCount = 0

    var refreshLatch: CountDownLatch? = null

    /**
     * Built on first use, so the base URL and the telemetry setting are read once, and later
     * changes do not reach this service.
     */
    val service: TokenRefreshApi by lazy {
        val client = OkHttpClient.Builder().run {
            dispatcher(
                Dispatcher(
                    AppExecutors.backgroundPool
                )
            )
            addInterceptor(
                HttpLoggingInterceptor(
                    NimiNetLogger()
                )
            )
            connectTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            build()
        }
        Retrofit.Builder().run {
            baseUrl(H5UrlUtils.currentBaseUrl)
            addConverterFactory(GsonConverterFactory(GsonBuilder().setLenient().create()))
            // With the telemetry setting on, calls go through HttpClientFactory.create's wrapper
            // of the client instead of the plain client.
            callFactory(
                if (SettingsReader.getBoolean("enable_open_telemetry", false)) {
                    HttpClientFactory.create(client)
                } else {
                    client
                }
            )
            build()
        }.create(TokenRefreshApi::class.java)
    }

    /**
     * True when the access token is empty or within thresholdSeconds of its expiry. For example,
     * expiry 1000 and threshold 60 give true from now 940 onward; a threshold of 0 means the token
     * has already expired.
     */
    fun isTokenExpiring(thresholdSeconds: Int): Boolean {
        val token = UserSession.jwtToken
        if (token.access_token.isEmpty()) return true
        val now = TimeUtils.nowSeconds()
        return now >= token.access_token_exp - thresholdSeconds
    }

    fun addAuthHeader(builder: Request.Builder) {
        val token = UserSession.jwtToken
        val accessToken = token.access_token
        // An empty token adds no header, so the request goes out without Authorization.
        if (accessToken.isNotEmpty()) {
            builder.addHeader("Authorization", "Bearer $accessToken")
        }
    }

    fun refreshToken(caller: String) {
        // After repeated failures, stop refreshing and report the session once the token has expired
        synchronized(this) {
            // The count must exceed 3, so attempts stop after the fourth failure without an
            // intervening success.
            if (failureCount > 3) {
                if (UserSession.isLoggedIn2()) {
                    if (isTokenExpiring(0)) {
                        UserSession.postError(1002, "token refresh error")
                        // Resetting the count lets refreshes resume after the error has been
                        // posted.
                        failureCount = 0
                    }
                }
                return
            }
            // A concurrent caller returns at once and does not wait for the running refresh to
            // finish.
            if (refreshing) {
                return
            }
            refreshing = true
        }
        AppLog.logAt("TokenRefresher", arrayOf("refresh: $caller"), 2)
        try {
            // execute() blocks the calling thread for the whole round trip, so callers need to be
            // off the main thread.
            val response = this.service.refreshToken(
                data = mapOf(
                    "refresh_token" to UserSession.jwtToken.refresh_token,
                    "user_id" to UserSession.userInfo.user_id,
                    "device-id" to TrackingState.label.orEmpty(),
                ),
                deviceId = TrackingState.label.orEmpty(),
            ).execute()
            val resultRes = response.body()
            if (response.raw().isSuccessful && resultRes != null) {
                // Success needs both a successful HTTP status and a body code of 0. Anything else
                // falls through and adds to the failure count.
                if (resultRes.code == 0) {
                    failureCount = 0
                    UserSession.jwtToken = resultRes.data!!
                    return
                }
            }
            AppLog.logAt("TokenRefresher", arrayOf("refresh token error"), 2)
            synchronized(this) { ++failureCount }
        } catch (e: Exception) {
            synchronized(this) { ++failureCount }
        } finally {
            // This also runs after the early return on success, so the flag is cleared on every
            // path and later calls can refresh.
            refreshing = false
        }
    }
}
