// Stand-in for the backend's settings (app/config2/ConfigApi): the app-wide settings it serves and each user's own config.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ConfigHandler(val backend: Backend) : Handler {
    /**
     * The settings home/settings serves (keys as the app reads them: "trust_host", "ab_settings": {"asr": {...}}, ...).
     * trust_host: the hosts whose nimi:// links the app follows and whose pages get its web bridge: the one its web pages
     * link to (nimi://service.example/...), the hosts of the web pages the app opens, and this server's own (its pages).
     */
    val settings = JsonObject().apply {
        add("trust_host", JsonArray().apply {
            listOf("service.example", "h5.app.example", "h5.portal.example", "h5.help.example", "h5.service.example", "h5.partyapp.example",
                "h5.feedback.example", "h5.example", "h5.webapp.example", "h5.sample.example", "h5.webpages.example", "h5.report.example",
                "h5.couple.example", "h5.acme.example", "www.shop.example", "policy.example", backend.server.hostName).forEach(::add)
        })
    }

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
