package app.ads

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads.reward.RewardDialogFragment
import app.balance.TestSession
import app.dialogs.firstrecharge.RewardRechargeFragment
import app.executor.RouterInit
import app.files.KvStore
import app.route.RouteUri
import backend.BackendRule
import com.google.gson.JsonParser
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.app.setting.SettingActivity
import com.zenretix.nearby.party.entity.RewardInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import wk.ChatMessageListener
import java.util.concurrent.TimeUnit

/** N4: the rewarded ad's prompt before and the server's reward message after. */
@RunWith(AndroidJUnit4::class)
class RewardDialogsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val rule = createEmptyComposeRule()

    /** The day's reward-ad limit is kept in the key-value store: later tests start with a fresh one. */
    @After
    fun freshStore() {
        KvStore.store = null
    }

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

    /** The reply prompt, when its screen is recreated (turned), closes: it would show without the sender's name, and its
     * Play would only close it and play nothing. */
    @Test
    fun replyPromptClosesWhenItsScreenIsRecreated() {
        var played = 0
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { page ->
            val prompt = app.ads.RewardDialogFragment().apply { senderName = "Ann"; onDismissCallback = { played++ } }
            prompt.show(page.get().supportFragmentManager, "reply")
            ShadowLooper.idleMainLooper()
            rule.onNodeWithText("Watch video to reply Ann!").assertExists()
            page.recreate()
            ShadowLooper.idleMainLooper()
            assertEquals(0, page.get().supportFragmentManager.fragments.count { it is app.ads.RewardDialogFragment })
        }
        assertEquals(0, played)
    }

    /** A rewarded ad watched to reply, once it ends, is reported to the server in the signed-in user's name. */
    @Test
    fun aWatchedReplyAdIsReported() {
        val me = TestSession.signIn("reply-ad")
        RewardAdController.replyRewardListener.onAdResult(0)
        RewardAdController.rewardGranted = false
        // The server's requests of earlier tests are passed over.
        val report = generateSequence { server.backend.server.takeRequest(5, TimeUnit.SECONDS) }
            .firstOrNull { it.requestUrl!!.encodedPath.endsWith("/virtual/ad-excitation") }
        assertNotNull("no report", report)
        val body = JsonParser.parseString(report!!.body.readUtf8()).asJsonObject
        assertEquals("rv_message_reply" to me, body["placement"].asString to body["from_user_id"].asLong)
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

    /** The coin store offers the rewarded ad the server shows it; the server's reward message for the coin store saying
     * the day's limit is reached keeps the store's rewarded ad off for the rest of the day: the store and its resume
     * checks read the day's flag. */
    @Test
    fun limitReachedMessageKeepsTheStoresAdOffForTheDay() {
        TestSession.signIn("reward-limit")
        RouterInit.init()
        Robolectric.buildActivity(SettingActivity::class.java).setup().use { controller ->
            val screen = controller.get()
            RouteUri.buildUri("nimi://studio-main.example/recharge/buy").start(screen)
            TestSession.shown<RewardRechargeFragment>(screen)
            // the server shows the store's rewarded ad
            TestSession.shown(rule, "Watch a video to get gold")
            ChatMessageListener().onCmdMessageReceived(listOf(EMMessage.createReceiveMessage(EMMessage.Type.CMD).apply {
                addBody(EMCmdMessageBody("AdmobRewardAd"))
                setAttribute("placement", "rv_voice_room_gold_store")
                setAttribute("coins", 10)
                setAttribute("coin_tier", 1)
                setAttribute("has_transaction", true)
                setAttribute("reward_percentage", 0)
                setAttribute("is_limit_reached", true)
            }))
            TestSession.shown<RewardDialogFragment>(screen)
        }
        assertTrue(AdUtils.getTodayBoolean("key_limit_reached_reward_ad"))
    }
}
