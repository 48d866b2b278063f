/*
 * Tests the name editing on the basic-info page screen by screen. Each test signs in a new
 * account, opens the page and taps the name row, which shows the once-only prompt. Two tests
 * confirm that prompt, then build the editor activity from the intent the page started and save
 * through its Confirm. The first checks the shown name and the server's flags for the fields that
 * may still change. The second checks a name typed in two steps. The third recreates the page
 * while the prompt is open and checks that the prompt is gone.
 */
package com.zenretix.nearby.app.setting.basicinfo.viewmodels

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.balance.TestSession
import app.login2.TestAccounts
import backend.BackendRule
import backend.UserServiceHandler
import com.zenretix.nearby.app.setting.basicinfo.BasicInfoActivity
import com.zenretix.nearby.app.setting.basicinfo.EditBasicInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.changeconfirm.ConfirmDialogFragment

@RunWith(RobolectricTestRunner::class)
class BasicInfoSaveTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * H10: the basic-info page: a new user may change the name once: the prompt says so, the editor saves the name
     * alone (the empty fields are not sent), and the name's row then tells it was changed already.
     */
    @Test
    fun theNameIsChangedOnceFromTheBasicInfoPage() {
        val me = TestAccounts.signIn("Basic Bo").user_id
        Robolectric.buildActivity(BasicInfoActivity::class.java).setup().use { page ->
            TestSession.shown(compose, "Basic Bo")
            // Tapping the row opens the prompt, not the editor; the prompt's Confirm starts the
            // editor.
            compose.onNodeWithText("Name").performClick()
            TestSession.shown(compose, "You can only change once", substring = true)
            compose.onNodeWithText("Confirm").performClick()
            // The editor is built here from the intent that TestSession.started returns, so its
            // Confirm runs inside this test.
            Robolectric.buildActivity(EditBasicInfoActivity::class.java, TestSession.started(EditBasicInfoActivity::class.java)).setup().use { edit ->
                compose.onNode(hasSetTextAction()).performTextReplacement("Ann")
                compose.onNodeWithText("Confirm").performClick()
                // Finishing is what marks the save as done; the server is read only after this.
                TestSession.idleUntil { edit.get().isFinishing }
            }
            // The page is paused and resumed, as it would be when returning from the editor,
            // before its name row is checked again.
            page.pause().resume()
            TestSession.shown(compose, "Ann")
            compose.onNodeWithText("Name").performClick()
            TestSession.shown(compose, "you've already changed your name", substring = true)
        }
        // After one save only the name's flag turns false. Gender and birthday stay true, which is
        // what would break if their empty fields had been sent.
        assertEquals(mapOf("nick_name" to false, "gender" to true, "birthday" to true),
            server.backend.handler<UserServiceHandler>().userInfo(me)["base_info_can_update"])
    }

    /** H10: a name of two words, typed as a user types it (the space, then the second word), is saved whole. */
    @Test
    fun aNameOfTwoWordsIsTypedAndSaved() {
        val me = TestAccounts.signIn("Basic Cy").user_id
        Robolectric.buildActivity(BasicInfoActivity::class.java).setup().use {
            TestSession.shown(compose, "Basic Cy")
            compose.onNodeWithText("Name").performClick()
            TestSession.shown(compose, "You can only change once", substring = true)
            compose.onNodeWithText("Confirm").performClick()
            Robolectric.buildActivity(EditBasicInfoActivity::class.java, TestSession.started(EditBasicInfoActivity::class.java)).setup().use { edit ->
                compose.onNode(hasSetTextAction()).performTextReplacement("Ann ")
                compose.onNode(hasSetTextAction()).performTextInput("Lee")
                compose.onNodeWithText("Confirm").performClick()
                TestSession.idleUntil { edit.get().isFinishing }
            }
        }
        assertEquals("Ann Lee", server.backend.handler<UserServiceHandler>().userInfo(me)["nickname"])
    }

    /** H10: the name prompt, when its screen is recreated (turned), closes instead of showing empty with a dead Confirm. */
    @Test
    fun theNamePromptClosesWhenItsScreenIsRecreated() {
        TestAccounts.signIn("Basic Di")
        Robolectric.buildActivity(BasicInfoActivity::class.java).setup().use { page ->
            TestSession.shown(compose, "Basic Di")
            compose.onNodeWithText("Name").performClick()
            TestSession.shown(compose, "You can only change once", substring = true)
            // Recreation stands in for turning the device; idling lets the fragment manager
            // restore or drop the prompt.
            page.recreate()
            ShadowLooper.idleMainLooper()
            // Zero prompt fragments means it closed rather than coming back empty.
            assertEquals(0, page.get().supportFragmentManager.fragments.count { it is ConfirmDialogFragment })
        }
    }
}
