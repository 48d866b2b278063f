/*
 * Holds the runtime configuration and loads it from the server. fetchConfig pulls the home
 * settings as raw text, parses them into the cache shared by SettingsReader and ConfigReader,
 * stores the raw body in KvStore and stamps lastFetchTime, and sends every failure to
 * scheduleRetry. The user config is fetched and updated through a lazily created ConfigApi.
 * Fetched results go to userConfigApplier and fetch failures to fetchFailureRetry.
 */
package app.config2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.ads2.RewardAdManager
import app.files.KvStore
import app.net.ApiHolder
import app.net.launchRequest
import com.zenretix.nearby.app.login.entity.DebugConfigBean
import com.zenretix.nearby.app.login.entity.UserConfigBean
import com.zenretix.nearby.network.LitNetError
import config.RefreshRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.converter.scalars.ScalarsConverterFactory

object ConfigModel {
    /**
     * Read by scheduleRetry, which posts a retry only while this is below 3.
     */
    @JvmField
    var fetchRetryCount = 0
    /**
     * Read by fetchFailureRetry, which is the failure path of fetchUserConfig, not of
     * updateUserConfig.
     */
    @JvmField
    var updateRetryCount = 0

    /** 1. 运行时配置 */
    var userConfig = UserConfigBean()
    val debugConfig = DebugConfigBean()
    val lastFetchTime = MutableLiveData<Long>()

    /** 2. API（lazy） */
    private val api: ConfigApi by lazy(apiProvider)
    @JvmStatic
    fun fetchConfig() {
        // Clearing first leaves the scalars converter as the only one on this client.
        ApiHolder.api.newBuilder()
            .apply {
                // 只保留这一个转换器
                converterFactories().clear()
                converterFactories().add(ScalarsConverterFactory.create())
            }
            .build()
            .create(ConfigApi::class.java)
            .fetchHomeSettings()
            .enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    scheduleRetry()
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // A successful status with a null body is treated like a failure.
                    if (!response.isSuccessful || response.body() == null) {
                        scheduleRetry()
                        return
                    }
                    try {
                        // Parsing comes before saving, so a body that fails to parse or carries a
                        // non-zero code is never stored and goes to retry instead.
                        applyConfigJson(response.body())
                        KvStore.putString("config_mode_save", response.body()!!)         // 保存原始
                        if (RewardAdManager.localAds == null || RewardAdManager.localAds!!.isEmpty()) {
                            RewardAdManager.loadLocalAds()
                        }
                        lastFetchTime.postValue(System.currentTimeMillis())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        scheduleRetry()
                    }
                }
            })
    }

    private fun scheduleRetry() {
        if (fetchRetryCount < 3) {
            Handler(Looper.getMainLooper()).postDelayed(
                FirstCounterRunnable(),
                1000
            )
        }
    }

    /**
     * 把返回体 { code, data{...} } 中的 data 放到 SettingsReader.cache
     */
    private fun applyConfigJson(json: String?) {
        val root = JSONObject(json ?: "{}")
        // A body without "code" is skipped quietly, yet fetchConfig still saves it and posts the
        // time. Example: {"code":0,"data":{"vids":[1]}} sets both caches to {"vids":[1]}, and
        // {"code":5} throws "config code 5".
        if (root.has("code")) {
            if (root.optInt("code") != 0) {
                throw IllegalStateException("config code " + root.optInt("code"))
            }
            SettingsReader.cache = root.optJSONObject("data") ?: JSONObject()
            // The A/B settings and the experiment ids (ab_settings, vids) come in the same data.
            ConfigReader.cache = SettingsReader.cache
            // The refresh runs only after both readers point at the new data.
            RefreshRegistry.refresh()
        }
    }

    /** 1. API：获取用户配置（自动重试+回调） */
    @JvmStatic
    fun fetchUserConfig() {
        CoroutineScope(Dispatchers.IO).launchRequest(
            { api.fetchUserConfig() },
            { config -> config?.let(userConfigApplier) },
            fetchFailureRetry
        )
    }

    /** 2. API：更新用户配置 */
    fun updateUserConfig(
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onFail: (LitNetError) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launchRequest(
            { api.updateUserConfig(data) },
            { onSuccess() },
            { onFail(it) }
        )
    }
}
