/*
 * Checks under Robolectric that an event tracked after login carries the account id "42" and a
 * vids super property. It also checks that an event tracked after logout has no account id.
 */
package analyse

import androidx.test.core.app.ApplicationProvider
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {

    /** A5/B14: the sign-in's analytics login names the account and the super properties on each event, until logout. */
    @Test
    fun eventsCarryTheLoggedInAccountAndSuperPropertiesUntilLogout() = runBlocking {
        val sdk = ThinkingAnalyticsSDK.sharedInstance(ApplicationProvider.getApplicationContext(), null, null)
        login("42")
        refreshSuperProperties()
        EventBuilder("pv").track()
        assertEquals("42", sdk.events.last().accountId)
        assertEquals(true, sdk.events.last().properties.has("vids"))

        // After logout the next event's accountId is null, so the account is not kept past logout.
        logout()
        EventBuilder("pv").track()
        assertNull(sdk.events.last().accountId)
    }
}
