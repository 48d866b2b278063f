/*
 * Holds a replaceable global EventSink whose default drops every event.
 */
package analytics.events

import org.json.JSONObject

object EventLoggerHolder {

    var logger: EventSink = object : EventSink {

        override fun logEvent(name: String, properties: JSONObject) {
            // noop
        }
    }
}
