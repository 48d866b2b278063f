/*
 * Walks the photo verification flow under Robolectric: the "me" tab's tip, then the intro, then
 * the selfie camera, then back on the tab. Robolectric does not run the screens an activity
 * starts, so the test builds each one from the intent its previous screen started, nesting them so
 * each closes before the tab is checked. After the flow it checks the review status and the upload
 * three ways: the local session, the fake server's profile, and the fake OSS store.
 */
package app.gallavel

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.balance.TestSession
import app.hilt.fragment.GallaVelFragment
import app.hilt.fragment.PhotoVerificationFragment
import app.login2.TestAccounts
import app.login2.UserSession
import backend.BackendRule
import backend.OssHandler
import backend.UserServiceHandler
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.verify.GallaVelActivity
import com.zenretix.nearby.app.verify.GallaVelCameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PhotoVerifyTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * H11/H12: the "me" tab's verification tip opens the intro, whose "Continue" opens the selfie camera (the user
     * allowed the camera); the selfie taken and confirmed is uploaded to OSS and sent for review, and the tab shows that
     * it waits for the review (status 1, here and at the server).
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // the tip is taller than a default screen: its button would lie below it
    fun aSelfieFromTheVerificationTipIsSentForReview() {
        TestAccounts.signedOut()
        val me = TestAccounts.signIn("selfie-taker").user_id
        // The permission is granted up front so the camera screen can open.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { main ->
            main.get().binding.naviTabView.setTabByPageName("me")
            TestSession.shown(compose, "Photo Verification")
            TestSession.shown<GallaVelFragment>(main.get())
            // The Button role narrows the clickable nodes beside the tip's title to its one
            // button.
            compose.onNode(hasClickAction() and hasAnySibling(hasText("Photo Verification"))
                and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
            // The tip's button has started the intro; the test builds that intro from the started
            // intent.
            Robolectric.buildActivity(GallaVelActivity::class.java, TestSession.started(GallaVelActivity::class.java)).setup().use {
                TestSession.shown(compose, "Continue").performClick()
                val camera = TestSession.started(GallaVelCameraActivity::class.java)
                Robolectric.buildActivity(GallaVelCameraActivity::class.java, camera).setup().use {
                    // the shutter beside the camera's frame; then, beside the selfie, back and confirm
                    val shutter = hasClickAction() and hasAnySibling(hasContentDescription("Captured image"))
                    // Besides matching the shutter pattern, a review control must also sit beside
                    // a non-clickable node, which is what sets it apart from the camera's plain
                    // shutter.
                    val review = shutter and hasAnySibling(hasContentDescription("") and !hasClickAction())
                    TestSession.idleUntil { compose.onAllNodes(shutter).fetchSemanticsNodes().isNotEmpty() }
                    compose.onAllNodes(shutter)[0].performClick()
                    // Waiting for exactly two matches means both review controls are on screen;
                    // index 1 is then the second, confirm.
                    TestSession.idleUntil { compose.onAllNodes(review).fetchSemanticsNodes().size == 2 }
                    compose.onAllNodes(review)[1].performClick()
                    // Confirming brings up the verification fragment on the main activity.
                    TestSession.shown<PhotoVerificationFragment>(main.get())
                }
            }
            TestSession.shown(compose, "Photo verification under review")
            TestSession.shown(compose, "Verification is in process")
        }
        // Status 1 is the local user info's value while the selfie waits for review.
        assertEquals(1, UserSession.userInfo.photo_verify_status)
        val profile = server.backend.handler<UserServiceHandler>().userInfo(me)
        assertEquals(1, profile["photo_verify_status"])
        // The profile's "selfie_uri" must be a key in the fake OSS store, which shows the selfie
        // was uploaded before it was sent.
        assertTrue(server.backend.handler<OssHandler>().objects.containsKey(profile["selfie_uri"]))
    }
}
