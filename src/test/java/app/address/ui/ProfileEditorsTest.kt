package app.address.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession.idleUntil
import app.files.DialogUtils
import app.login2.TestAccounts
import app.login2.UserSession
import backend.BackendRule
import backend.UserServiceHandler
import com.zenretix.nearby.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** The profile tab's section editors (H6 to H9), each shown as ProfileFragment shows it, over MainActivity. */
@RunWith(AndroidJUnit4::class)
class ProfileEditorsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val rule = createEmptyComposeRule()

    private var me = 0L

    /** Shows [dialog] over the signed-in main screen as the profile tab does, runs [block], and waits for it to close. */
    private fun edit(dialog: DialogFragment, block: () -> Unit) {
        TestAccounts.signedOut()
        me = TestAccounts.signIn("editor").user_id
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { DialogUtils.showDialog(it, dialog) }
            ShadowLooper.idleMainLooper()
            block()
            idleUntil { !dialog.isAdded }
        }
    }

    private fun saved(key: String): Any? = server.backend.handler<UserServiceHandler>().userInfo(me)[key]

    private fun shown(text: String): Boolean {
        if (!rule.mainClock.autoAdvance) rule.mainClock.advanceTimeByFrame()
        return rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) {
        idleUntil { shown(text) }
        rule.onNodeWithText(text).performClick()
    }

    /** H6: the personality editor saves the picked personality tags. */
    @Test
    fun personalityIsSaved() = edit(EditPersonalityFragment()) {
        click("Calm")
        click("Save(1)")
        idleUntil { UserSession.userInfo.personality_tags?.size == 1 }
        assertEquals("Calm", UserSession.userInfo.personality_tags!!.single().tag_name)
    }

    /** H7: hometown: a region opens its provinces, a province its cities, and the city saves all three. */
    @Test
    fun hometownIsSavedThroughRegionProvinceAndCity() = edit(HeightDialogFragment()) {
        click("Visayas")
        click("Cebu")
        click("Cebu City")
        idleUntil { UserSession.userInfo.addressString != null }
        assertEquals("Visayas Cebu,Cebu City", UserSession.userInfo.addressString)
    }

    /** H8: picking a relationship status saves it at once. */
    @Test
    fun relationshipStatusIsSaved() = edit(EditAddressProvinceFragment()) {
        click("Married")
        idleUntil { UserSession.userInfo.relationship_status?.tag_name == "Married" }
        assertEquals("Married", (saved("relationship_status") as Map<*, *>)["tag_name"])
    }

    /** H5: the interests sheet saves the picked interest tags. */
    @Test
    fun interestsAreSaved() = edit(TagEditFragment()) {
        rule.mainClock.autoAdvance = false
        click("Travel")
        click("Save(1)")
        idleUntil { UserSession.userInfo.tags_json.isNotEmpty() }
        assertEquals("Travel", UserSession.userInfo.tags_json.single().text)
    }

    /** H9: the height slider's value is saved in whole centimetres. */
    @Test
    fun heightIsSaved() = edit(EditRelationShipStatusFragment()) {
        idleUntil { shown("Save") }
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(170f) }
        click("Save")
        idleUntil { UserSession.userInfo.height > 0 }
        assertEquals(170, (saved("height") as Number).toInt())
    }
}
