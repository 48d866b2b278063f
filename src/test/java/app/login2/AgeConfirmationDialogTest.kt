/*
 * Tests the age confirmation dialog under Robolectric. show puts a ComposeDialogFragment for age
 * 16 on a bare FragmentActivity, and the test clicks its buttons through the empty compose rule.
 * One counter, shared by both dialogs, counts calls of the onDismiss callback.
 */
package app.login2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** B11: the age confirmation shows the entered age; "Yes" closes it and confirms, "No" only closes it. */
@RunWith(AndroidJUnit4::class)
class AgeConfirmationDialogTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Idling the main looper after show runs the fragment transaction, so the dialog's Compose
     * content exists before the rule queries it.
     */
    private fun show(onConfirm: () -> Unit): ComposeDialogFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ComposeDialogFragment().apply {
            age = 16
            onDismiss = onConfirm
        }
        dialog.show(activity.supportFragmentManager, "age")
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun yesConfirmsAndNoOnlyCloses() {
        var confirmed = 0
        val dialog = show { confirmed++ }
        // The spaces around 16 make the substring match only 16 as a word of its own inside the
        // dialog's text.
        rule.onNodeWithText(" 16 ", substring = true).assertExists()
        rule.onNodeWithText("Yes").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
        assertFalse(dialog.isAdded)

        // The counter is still 1 here, so a second call would show up as 2.
        val other = show { confirmed++ }
        rule.onNodeWithText("No").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
        assertFalse(other.isAdded)
    }
}
