package app.ads

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads.reward.RewardDialogFragment
import com.zenretix.nearby.party.entity.RewardInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** N4: the rewarded ad's prompt before and the server's reward message after. */
@RunWith(AndroidJUnit4::class)
class RewardDialogsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun screen() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The reply prompt names the sender (cut to 9 characters); Play starts the rewarded ad, the close button does not. */
    @Test
    fun longNameIsCutAndOnlyPlayStartsTheAd() {
        var played = 0
        var closed = 0
        screen().setContent {
            RewardDialogContent(senderName = "abcdefghijk", onCloseClick = { closed++ }, onPlayClick = { played++ })
        }
        rule.onNodeWithText("Watch video to reply abcdefghi...!").assertExists()
        rule.onNodeWithText("Play").performClick()
        assertEquals(1, played)
        assertEquals(0, closed)
    }

    /** The reward message shows the coins won and, for the top tier, the share of users beaten; a tap closes it. */
    @Test
    fun topTierShowsCoinsAndShareThenTapCloses() {
        val dialog = RewardDialogFragment().apply {
            arguments = bundleOf("rewardInfo" to RewardInfo(coins = 120, coin_tier = 3, reward_percentage = 90))
        }
        dialog.show(screen().supportFragmentManager, "reward")
        ShadowLooper.idleMainLooper()
        rule.onNodeWithText("+120").assertExists()
        rule.onNodeWithText("You have exceeded 90%", substring = true).assertExists()
        rule.onNodeWithText("+120").performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }
}
