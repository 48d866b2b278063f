package analyse

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An event built by the app reaches the analytics SDK that the Application set up at start. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {

    @Test
    fun trackedEventReachesSdkWithItsProperties() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        EventBuilder("epv").setPageName("profile").setPageElement("avatar")
            .putInt(3, "idx").putLong(5000L, "participate_interval").putBoolean("verified", true)
            .putString("source", null).track()

        val event = ThinkingAnalyticsSDK.sharedInstance(app, null, null).events.last()
        assertEquals("epv", event.name)
        assertEquals(
            """{"page_name":"profile","page_element":"avatar","idx":3,"participate_interval":5000,"verified":true}""",
            event.properties.toString()
        )
    }

    @Test
    fun eventsCarryTheLoggedInAccountAndSuperPropertiesUntilLogout() = runBlocking {
        val sdk = ThinkingAnalyticsSDK.sharedInstance(ApplicationProvider.getApplicationContext(), null, null)
        login("42")
        refreshSuperProperties()
        EventBuilder("pv").track()
        assertEquals("42", sdk.events.last().accountId)
        assertEquals(true, sdk.events.last().properties.has("vids"))

        logout()
        EventBuilder("pv").track()
        assertNull(sdk.events.last().accountId)
    }
}
