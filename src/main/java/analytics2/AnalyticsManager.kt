/*
 * Process-wide holder for the ThinkingAnalytics SDK. getInstance goes through Holder to one lazily
 * created manager. init stores the config and, when it is enabled, creates the SDK, logs the user
 * in, sets super properties, routes EventLoggerHolder to the SDK and notifies listeners. getSdk
 * and superProperties read the lateinit ssInstance, so calling them before an enabled init throws
 * UninitializedPropertyAccessException.
 */
package analytics2

import analytics.events.EventLoggerHolder
import analytics.events.EventSink
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.zenretix.app.R
import org.json.JSONObject

class AnalyticsManager {

    companion object {
        /**
         * SYNCHRONIZED mode means that concurrent first calls still create only one manager.
         */
        val lazyInstance = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            AnalyticsManager()
        }

        fun getInstance(): AnalyticsManager = Holder.getInstance()
    }

    lateinit var ssInstance: ThinkingAnalyticsSDK
    /**
     * Holds the config from the last init call, even when that config is disabled.
     */
    var listener: AnalyticsConfig? = null
    val listeners = mutableListOf<Listener>()

    fun getSdk(): ThinkingAnalyticsSDK {
        return ssInstance
    }

    /**
     * Stays false after init with a disabled config, because the early return skips assigning
     * ssInstance.
     */
    fun isInitialized(): Boolean = ::ssInstance.isInitialized

    /**
     * A disabled config keeps the no-op logger. Otherwise every event built from here on goes to
     * the SDK, and the listeners learn that it is ready.
     */
    fun init(config: AnalyticsConfig) {
        listener = config
        if (!config.enabled) return
        val app = config.application
        ssInstance = ThinkingAnalyticsSDK.sharedInstance(app, config.appId, app.getString(R.string.analytics_server_url))
        // An empty userId skips login.
        if (config.userId.isNotEmpty()) ssInstance.login(config.userId)
        config.extraProps?.let { ssInstance.setSuperProperties(it) }
        EventLoggerHolder.logger = object : EventSink {
            override fun logEvent(name: String, properties: JSONObject) {
                ssInstance.track(name, properties)
            }
        }
        // Listeners are called synchronously in the order they were added; a listener added after
        // init gets no call from here.
        listeners.forEach { it.onReady() }
    }

    fun superProperties(pairs: Array<Pair<String, Any?>>) {
        // With duplicate keys, toMap keeps the last pair; for example ("a" to 1, "a" to 2) sends
        // {"a":2}.
        getSdk().setSuperProperties(JSONObject(pairs.toMap()))
    }

    object Holder {
        fun getInstance(): AnalyticsManager {
            return lazyInstance.value
        }
    }



    interface Listener {
        fun onReady()
    }
}
