/*
 * Each create() call builds a fresh OkHttpClient and Retrofit, reading the base URL and the
 * telemetry setting at that moment, so a change to either only reaches Retrofits built afterwards.
 */
package app.net

import app.analytics.NimiNetLogger
import app.bootstrap.HttpClientFactory
import app.config2.SettingsReader
import app.files.H5UrlUtils
import app.network.gson.GsonConverterFactory
import app.network.interceptors.HttpLoggingInterceptor
import app.network.interceptors.TokenRefreshInterceptor
import com.daldetec.liteye.EyeInterceptor
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds the Retrofit that ApiHolder.api holds: client parameters and the token refresh, the Eye
 * device headers and logging on every request, like TokenRefresher's own client.
 */
object ApiClient {
    fun create(): Retrofit {
        // Application interceptors run in the order added, so the logger, added last, sees each
        // request only after the token and Eye interceptors have passed it on; connect and write
        // time out after 15 s, reads after 30 s.
        val client = OkHttpClient.Builder()
            .addInterceptor(TokenRefreshInterceptor())
            .addInterceptor(EyeInterceptor())
            .addInterceptor(HttpLoggingInterceptor(NimiNetLogger()))
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // With enable_open_telemetry set (default false), the call factory is what
        // HttpClientFactory.create returns for this client rather than the client itself; the
        // lenient Gson also accepts some malformed JSON.
        return Retrofit.Builder()
            .baseUrl(H5UrlUtils.currentBaseUrl)
            .addConverterFactory(GsonConverterFactory(GsonBuilder().setLenient().create()))
            .callFactory(
                if (SettingsReader.getBoolean("enable_open_telemetry", false)) HttpClientFactory.create(client) else client
            )
            .build()
    }
}
