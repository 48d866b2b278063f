package app.ads

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** N4: the reply prompt names the sender (cut to 9 characters); Play starts the rewarded ad, the close button does not. */
@RunWith(AndroidJUnit4::class)
class RewardDialogContentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun longNameIsCutAndOnlyPlayStartsTheAd() {
        var played = 0
        var closed = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            RewardDialogContent(senderName = "abcdefghijk", onCloseClick = { closed++ }, onPlayClick = { played++ })
        }
        rule.onNodeWithText("Watch video to reply abcdefghi...!").assertExists()
        rule.onNodeWithText("Play").performClick()
        assertEquals(1, played)
        assertEquals(0, closed)
    }
}
