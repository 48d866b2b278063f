// Stand-in for the backend's settings (app/config2/ConfigApi): the app-wide settings it serves and each user's own config.
package backend

import android.graphics.Bitmap
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

class ConfigHandler(val backend: Backend) : Handler {
    /** The rooms' sound effects, by name: the pitch (Hz) of each one's tone. */
    private val soundEffects = mapOf("Applause" to 440, "Laughter" to 660, "Drum" to 110)

    /**
     * The settings home/settings serves (keys as the app reads them: "trust_host", "ab_settings": {"asr": {...}}, ...).
     * trust_host: the hosts whose nimi:// links the app follows and whose pages get its web bridge: the one its web pages
     * link to (nimi://service.example/...), the hosts of the web pages the app opens, and this server's own (its pages).
     * sound_effect: the effects a room's mic offers, their icon and sound on the picture host (served below).
     */
    val settings = JsonObject().apply {
        add("trust_host", JsonArray().apply {
            listOf("service.example", "h5.app.example", "h5.portal.example", "h5.help.example", "h5.service.example", "h5.partyapp.example",
                "h5.feedback.example", "h5.example", "h5.webapp.example", "h5.sample.example", "h5.webpages.example", "h5.report.example",
                "h5.couple.example", "h5.acme.example", "www.shop.example", "policy.example", backend.server.hostName).forEach(::add)
        })
        add("sound_effect", JsonArray().apply {
            soundEffects.keys.forEach { name ->
                add(JsonObject().apply {
                    addProperty("effect_name", name)
                    addProperty("effect_icon", "effects/${name.lowercase()}.png")
                    addProperty("effect_file", "effects/${name.lowercase()}.wav")
                })
            }
        })
    }

    /** Changes a setting; a fetch being answered meanwhile is written from a copy of the settings before or after it. */
    fun set(key: String, value: JsonElement) = synchronized(settings) { settings.add(key, value) }

    private val userConfigs = HashMap<Long, JsonObject>()

    /** Closes the user's first-recharge pack if their config offers it unfinished; whether it did. */
    fun finishFirstRecharge(userId: Long): Boolean = synchronized(userConfigs) {
        val pack = userConfigs[userId]?.getAsJsonObject("first_recharge_pack_config") ?: return false
        if (pack["enable_first_recharge_pack"]?.asBoolean != true || pack["is_finish_first_recharge"]?.asBoolean != false) return false
        pack.addProperty("is_finish_first_recharge", true)
        true
    }

    override fun Routes.routes() {
        get("api/ms/v1/nimi/home/settings") { synchronized(settings) { settings.deepCopy() } }
        get("api/ms/v1/nimi/user/config") { call -> synchronized(userConfigs) { userConfigs[call.user()]?.deepCopy() ?: JsonObject() } }
        // The fields sent replace those stored; the others stay.
        put("api/ms/v1/nimi/user/config") { call ->
            synchronized(userConfigs) {
                val config = userConfigs.getOrPut(call.user()) { JsonObject() }
                call.body.entrySet().forEach { (key, value) -> config.add(key, value) }
                config
            }
        }
        // A sound effect's files: its sound (half a second of its tone, WAV) and its icon (PNG).
        get("img/effects/{file}") { call ->
            val file = call.path("file")
            val hz = soundEffects.entries.firstOrNull { it.key.lowercase() == file.substringBeforeLast('.') }?.value
                ?: throw HttpError(404)
            if (file.endsWith(".wav")) MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(tone(hz, 500)))
            else MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(icon()))
        }
    }

    /** [ms] milliseconds of a sine at [hz], as a WAV file (8 kHz, 16-bit mono PCM). */
    private fun tone(hz: Int, ms: Int): ByteArray {
        val samples = 8 * ms
        val wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        repeat(samples) { wav.putShort((Math.sin(2 * Math.PI * hz * it / 8000) * 8000).toInt().toShort()) }
        return wav.array()
    }

    private fun icon(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFFFB300.toInt()) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
}
