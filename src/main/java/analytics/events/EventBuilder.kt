package analytics.events

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

class EventBuilder(val eventName: String) {

    val properties = JSONObject()

    /**
     * A null value removes the key. JSON errors are printed and the property is dropped, not
     * thrown.
     */
    fun putProperty(key: String?, value: String?) {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun send() {
        if (!TextUtils.isEmpty(null)) {
            putProperty("action", null)
        }
        // This uses whichever logger is assigned at send time.
        EventLoggerHolder.logger.logEvent(eventName, properties)
    }
}
