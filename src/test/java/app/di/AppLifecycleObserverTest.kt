/*
 * Checks that starting an activity with a "fromSource" extra of "share" sends an "nimi_app_start"
 * event carrying that value as "source" and sets AppState.isForeground. It also checks that
 * pausing and stopping the activity sends "nimi_app_end" with "participate_interval" and clears
 * the flag. Both checks read the SDK shared instance's recorded events after idling the main
 * looper.
 */
package app.di

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** A5: the app coming to the foreground and going to the background each send their event and set the foreground flag. */
@RunWith(AndroidJUnit4::class)
class AppLifecycleObserverTest {
    @Test
    fun foregroundAndBackgroundAreReported() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val sdk = ThinkingAnalyticsSDK.sharedInstance(app, null, null)
        TestSession.noPageStarted()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java, Intent().putExtra("fromSource", "share")).setup()
        ShadowLooper.idleMainLooper()
        val start = sdk.events.last { it.name == "nimi_app_start" }
        assertEquals("share", start.properties.getString("source"))
        assertTrue(AppState.isForeground)

        // Events from this index onward are the ones the pause and stop sent, so an earlier end
        // event cannot pass the check.
        val since = sdk.events.size
        controller.pause().stop()
        ShadowLooper.idleMainLooper()
        val sent = sdk.events.drop(since)
        // On failure, the message lists the names of the events that were sent.
        assertTrue(sent.map { it.name }.toString(), sent.any { it.name == "nimi_app_end" && it.properties.has("participate_interval") })
        assertFalse(AppState.isForeground)
        controller.destroy()
    }
}
