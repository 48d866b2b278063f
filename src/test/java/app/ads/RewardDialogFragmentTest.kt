package app.ads

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads.reward.RewardDialogFragment
import com.zenretix.nearby.party.entity.RewardInfo
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** N4: the server's reward message shows the coins won and, for the top tier, the share of users beaten; a tap closes it. */
@RunWith(AndroidJUnit4::class)
class RewardDialogFragmentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun topTierShowsCoinsAndShareThenTapCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RewardDialogFragment().apply {
            arguments = bundleOf("rewardInfo" to RewardInfo(coins = 120, coin_tier = 3, reward_percentage = 90))
        }
        dialog.show(activity.supportFragmentManager, "reward")
        ShadowLooper.idleMainLooper()
        rule.onNodeWithText("+120").assertExists()
        rule.onNodeWithText("You have exceeded 90%", substring = true).assertExists()
        rule.onNodeWithText("+120").performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }
}
