/*
 * Receives a named analytics event with its properties as JSON.
 */
package analytics.events

import org.json.JSONObject

interface EventSink {

    fun logEvent(name: String, properties: JSONObject)
}
