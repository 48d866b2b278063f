// Stand-in for the backend's settings (app/config2/ConfigApi): the app-wide settings it serves and each user's own config.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ConfigHandler(val backend: Backend) : Handler {
    /**
     * The settings home/settings serves (keys as the app reads them: "trust_host", "ab_settings": {"asr": {...}}, ...).
     * trust_host: the hosts whose nimi:// links the app follows, the one its web pages link to (nimi://service.example/...).
     */
    val settings = JsonObject().apply { add("trust_host", JsonArray().apply { add("service.example") }) }

    private val userConfigs = HashMap<Long, JsonObject>()

    override fun Routes.routes() {
        get("api/ms/v1/nimi/home/settings") { settings }
        get("api/ms/v1/nimi/user/config") { call -> synchronized(userConfigs) { userConfigs[call.user()] ?: JsonObject() } }
        // The fields sent replace those stored; the others stay.
        put("api/ms/v1/nimi/user/config") { call ->
            synchronized(userConfigs) {
                val config = userConfigs.getOrPut(call.user()) { JsonObject() }
                call.body.entrySet().forEach { (key, value) -> config.add(key, value) }
                config
            }
        }
    }
}
