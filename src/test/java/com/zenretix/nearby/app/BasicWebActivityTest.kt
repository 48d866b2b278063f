package com.zenretix.nearby.app

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.TrackingState
import com.valdator.app.browser.LitWebView
import com.zenretix.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** O1: an H5 page opens in the app's web screen; the page's nimi:// link without a path closes it. */
@RunWith(AndroidJUnit4::class)
class BasicWebActivityTest {
    @Test
    fun opensThePageAndClosesOnTheAppLink() {
        // the page's loading spinner animates for ever: frames run only when the test moves the clock
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildActivity(Activity::class.java).setup().use { BasicWebActivity.open(it.get(), "https://h5.app.example/rules") }
        val intent = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(BasicWebActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val web = activity.findViewById<LitWebView>(R.id.web_view)
            // the page gets the app's locale and theme
            assertEquals("https://h5.app.example/rules?locale=${TrackingState.deviceId}&theme=0", shadowOf(web).lastLoadedUrl)
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "nimi://service.example"))
            assertTrue(activity.isFinishing)
        }
    }
}
