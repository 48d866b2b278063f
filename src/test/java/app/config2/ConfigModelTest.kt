package app.config2

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import backend.BackendRule
import backend.ConfigHandler
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject

/** A10: the settings the server serves become the app's settings and A/B switches. */
@RunWith(AndroidJUnit4::class)
class ConfigModelTest {
    @get:Rule
    val rule = BackendRule()

    @After
    fun forget() {
        SettingsReader.cache = JSONObject()
        ConfigReader.cache = JSONObject()
    }

    @Test
    fun fetchedSettingsReachBothReaders() {
        val served = JsonParser.parseString("""{"trust_host":["h5.app.example"],"ab_settings":{"asr":{"enableNIMIVIP":true}}}""")
        served.asJsonObject.entrySet().forEach { (k, v) -> rule.backend.handler<ConfigHandler>().settings.add(k, v) }
        TestSession.fetchSettings { SettingsReader.getStringList("trust_host") == listOf("h5.app.example") }
        assertTrue(ConfigReader.getBoolean("ab_settings.asr.enableNIMIVIP", false))
    }
}
