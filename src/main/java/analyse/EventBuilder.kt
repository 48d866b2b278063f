/*
 * Collects properties for one named analytics event in a JSON object and passes them to the shared
 * event logger on send. The typed put and set methods return the builder so calls can be chained
 * before send or track.
 */
package analyse

import analytics.events.EventLoggerHolder
import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EventBuilder(val eventName: String) {

    /**
     * The object is exposed as a plain field, so callers can read or change it directly before
     * sending.
     */
    @JvmField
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

    /**
     * Stores the value and returns this builder for chaining; a JSON error is printed and that key
     * is skipped.
     */
    private fun putValue(key: String, value: Any?): EventBuilder {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putString(key: String, value: String?): EventBuilder = putValue(key, value)

    /**
     * Unlike most put methods, the value comes before the key here and in putLong.
     */
    fun putInt(value: Int, key: String): EventBuilder = putValue(key, value)

    fun putLong(value: Long, key: String): EventBuilder = putValue(key, value)

    fun putBoolean(key: String, value: Boolean): EventBuilder = putValue(key, value)

    /**
     * Stored as a double, so NaN or infinite values fail in put and are dropped.
     */
    fun putFloat(key: String, value: Float): EventBuilder = putValue(key, value.toDouble())

    fun putArrayList(key: String, value: List<*>): EventBuilder = putValue(key, JSONArray(value))

    fun setPageName(pageName: String?): EventBuilder = putString("page_name", pageName)

    fun setPageElement(pageElement: String?): EventBuilder = putString("page_element", pageElement)

    fun send() {
        if (!TextUtils.isEmpty(null)) {
            putProperty("action", null)
        }
        // This uses whichever logger is assigned at send time.
        EventLoggerHolder.logger.logEvent(eventName, properties)
    }

    /**
     * Behaves exactly like send.
     */
    fun track() = send()
}
