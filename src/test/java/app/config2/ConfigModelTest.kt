/*
 * Serves one plain setting and one A/B switch through the test backend and waits until the plain
 * one reads back, then expects the switch in the A/B reader too. The after-step empties both
 * readers' caches so later tests start without these values.
 */
package app.config2

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import backend.BackendRule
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
        TestSession.serve("""{"trust_host":["h5.app.example"],"ab_settings":{"asr":{"enableNIMIVIP":true}}}""") {
            SettingsReader.getStringList("trust_host") == listOf("h5.app.example")
        }
        assertTrue(ConfigReader.getBoolean("ab_settings.asr.enableNIMIVIP", false))
    }
}
