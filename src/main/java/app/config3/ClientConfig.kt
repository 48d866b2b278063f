/*
 * Supplies the EyeEnvironment with the app context, an on/off flag, request headers and the
 * current time taken from TimeUtils.
 */
package app.config3

import android.content.Context
import android.os.Build
import app.config2.SettingsReader
import app.di.TrackingState
import app.login2.UserSession
import app.ntp.TimeUtils
import com.daldetec.liteye.EyeEnvironment
import java.util.LinkedHashMap

class ClientConfig(private val context: Context): EyeEnvironment {

    override fun context(): Context {
        return context
    }

    override fun isAvailable(): Boolean {
        // Defaults to enabled when the enable_siua setting is absent.
        return SettingsReader.getBoolean("enable_siua", true)
    }

    override fun getHeaders(): LinkedHashMap<String, String> {
        // Values come from TrackingState under the key names as written, and null fields become
        // empty strings. LinkedHashMap keeps this insertion order in the returned headers.
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers.put("loc", TrackingState.deviceId.toString())
        headers.put("device-id", TrackingState.label.orEmpty())
        headers.put("version", TrackingState.source.orEmpty())
        headers.put("lang", TrackingState.sessionId.orEmpty())
        headers.put("platform", "android")
        headers.put("model", TrackingState.userId.orEmpty())
        headers.put("os", Build.VERSION.SDK_INT.toString())
        // The copy gets user_id and a fixed appid appended after the seven base headers, so the
        // returned map holds nine distinct entries.
        val defaultHeaders = LinkedHashMap(headers)
        defaultHeaders.put("user_id", UserSession.getUserId().toString())
        defaultHeaders.put("appid", "S7JDfjtfkPvscMl+quD3yVcdigM=")
        return defaultHeaders
    }

    override fun getCurrentTime(): Long {
        return TimeUtils.getCurrentTime()
    }
}
