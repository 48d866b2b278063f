package analyse

import analytics2.AnalyticsConfig
import analytics2.AnalyticsManager
import android.app.Application
import app.di.TrackingState
import com.zenretix.app.R

object GAModel {

    /** Builds the analytics SDK from the app's settings; the Application calls it once at start. */
    fun init(application: Application) {
        val config = AnalyticsConfig.Builder(application, TimeSync.ServerTimeProvider()).apply {
            enabled = true
            appId = application.getString(R.string.analytics_app_id)
            channel = "googleplay"
            // The Application keeps the device id as TrackingState.label; the account is logged in
            // by login() once a user session starts.
            deviceId = TrackingState.label ?: ""
            userId = ""
            debugCheck = { false }
            tokenProvider = { "" }
        }.build()
        AnalyticsManager.getInstance().init(config)
    }

    /** False until [init] has built the SDK, so account calls made before it are skipped. */
    fun ensureInitialized(): Boolean = AnalyticsManager.getInstance().isInitialized()
}
