/*
 * Carries the fixed settings used to start analytics: the Builder gathers values in mutable
 * nullable fields, and build() copies them into one immutable AnalyticsConfig. The constructor is
 * internal, so code outside the module has to go through the Builder. build() always sets
 * sntpEnabled to true and uses the server time provider given to the Builder as the clock.
 */
package analytics2

import analyse.TimeSync.ServerTimeProvider
import android.app.Application
import org.json.JSONObject

class AnalyticsConfig internal constructor(
    val application: Application,
    val enabled: Boolean,
    val appId: String,
    val channel: String,
    val deviceId: String,
    val userId: String,
    val debugCheck: () -> Boolean,
    val tokenProvider: () -> String,
    val autoTrack: Boolean,
    val sntpEnabled: Boolean,
    val clock: TimeSource,
    val extraProps: JSONObject?
) {

    /**
     * Only enabled, autoTrack and extraProps may be left untouched; the other nullable fields must
     * be set before build().
     */
    class Builder(
        val application: Application,
        val sntpClockListener: ServerTimeProvider
    ) {
        var tokenProvider: (() -> String)? = null
        var autoTrack: Boolean = false
        var debugCheck: (() -> Boolean)? = null
        var deviceId: String? = null
        var extraProps: JSONObject? = null
        var userId: String? = null
        var channel: String? = null
        var enabled: Boolean = false
        var appId: String? = null

        /** The server clock drives event times; a field left unset throws here. */
        fun build() = AnalyticsConfig(
            application, enabled, appId!!, channel!!, deviceId!!, userId!!, debugCheck!!, tokenProvider!!,
            autoTrack, true, sntpClockListener, extraProps
        )
    }
}
