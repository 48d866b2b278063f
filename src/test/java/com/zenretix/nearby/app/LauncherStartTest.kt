/*
 * Verifies the launch path. The manifest's launcher intent must resolve to MainActivity, and with
 * an empty token that activity shows LoginFragment in fragment_root. The test also draws the decor
 * view into a bitmap and writes it as a PNG to the directory named by the screenshot.dir system
 * property, or target/screenshots when it is unset. Native graphics mode makes that drawing
 * produce real pixels. Idling the main looper runs the start-up work, and the final host check
 * depends on it.
 */
package com.zenretix.nearby.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.browser.webview.isAllowedHost
import app.login2.LoginFragment
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.os.Looper

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStartTest {

    /** A1/A2: the launcher entry of the manifest starts MainActivity in NimiApp, which shows login to a logged-out user. */
    @Test
    fun launcherStartsMainActivityAndShowsLoginWhenLoggedOut() {
        // An empty JwtToken means no session, which is what makes login the first screen.
        UserSession.jwtToken = JwtToken()
        val app = ApplicationProvider.getApplicationContext<NimiApp>()
        assertSame(app, NimiApp.appInstance)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // With no flags, resolveActivity picks the launcher activity. The !! fails the test when
        // none is declared.
        val component = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, component)

        // Setting the class name explicitly makes the scenario launch the component that was
        // resolved, with the launcher action and category kept.
        ActivityScenario.launch<MainActivity>(launcher.setClassName(app, component)).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_root) is LoginFragment)
                // The first screen, as the host shows it: target/screenshots/MainActivity.png.
                val root = activity.window.decorView
                // Needs a laid-out decor view: createBitmap throws when the width or height is 0.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
                val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
                // PNG is lossless, so the quality value 100 has no effect on the file.
                File(dir, "MainActivity.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // The start-up's idle work ran on that idle pass: the route trust list reaches the web pages' whitelist.
        assertTrue(isAllowedHost("https://studio-main.example/h5/page"))
    }
}
