/*
 * Runs couple flows end to end against the test backend: a ring proposal sent from the gift panel
 * and agreed to in the chat, a break-up from the couple home that first needs a recharge, a ring
 * received in a party room, and the store's one-time couple guide. Each test signs accounts in
 * through helpers, drives real activities and compose screens, and waits with idleUntil for the
 * backend's state or the view models' live data. The after-step resets the settings caches, the
 * party profile and the chat client's login, which the tests leave in the process.
 */
package app.couple2

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.balance.AccountManager
import app.balance.TestSession
import app.chat2.NoopCallBack
import app.config2.ConfigReader
import app.config2.SettingsReader
import app.couple.CoupleGuideHelper
import app.couple.viewmodel.CoupleViewModel
import app.dialogs.firstrecharge.RewardRechargeFragment
import app.executor.RouterInit
import app.route.RouteUri
import app.chat.ConversationFetchCallback
import app.files.KvStore
import app.gift.GiftPlayQueue
import app.gift.ui.GiftApi
import app.login2.TestAccounts
import app.login2.VirtualUserModel
import app.net.ApiHolder
import app.party.gift.LoadRingGiftsContinuation
import app.party.gift.PartyGiftViewModel
import app.party.gift.TertiaryGiftListCallback
import backend.BackendRule
import backend.BalanceHandler
import backend.CoupleHandler
import com.android.billingclient.api.PlayBillingService
import backend.PartyHandler
import com.hyphenate.chat.EMClient
import com.zenretix.app.R
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.party.couple.CoupleHomepageActivity
import com.zenretix.nearby.party.feature.store.StoreActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import party.room.RoomScreens

@RunWith(RobolectricTestRunner::class)
class CoupleDialogsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun forgetSettings() {
        SettingsReader.cache = JSONObject()
        ConfigReader.cache = JSONObject()
        VirtualUserModel.userInfo = null
        EMClient.getInstance().logout(false)
    }

    // J2/J3/J1: a ring sent from the gift panel is paid and proposes; the receiver finds the proposal in the chat with
    // the proposer, opens it and agrees: the card shows the couple formed, and its "Go to Couple home" opens their
    // homepage with both names.
    @Test
    fun aRingProposalReachesTheChatAndAgreeingOpensTheCoupleHome() {
        TestSession.startFacebookSdk()
        val juliet = TestAccounts.signIn("Juliet")
        // The proposer signs in last, so the gift panel's requests go out in that account's name.
        val romeo = TestAccounts.signIn("Romeo")
        server.backend.handler<BalanceHandler>().add(romeo.user_id, 1000)
        // The 1000 coins are added only at the server; loadBalance makes the app read them.
        AccountManager.loadBalance()
        val model = PartyGiftViewModel()
        model.requestWithResult(LoadRingGiftsContinuation(model), TertiaryGiftListCallback(model))
        // Sending waits until the ring list has selected a gift and the app's balance shows the
        // 1000 coins.
        TestSession.idleUntil { model.goldState.selectedGift.value != null && AccountManager.balanceLiveData.value?.balance == 1000 }
        // The gold tab is made the selected one and the receiver the only target, as picking them
        // in the panel would.
        model.selectedState.value = model.goldState
        model.receivedUsers.value = listOf(juliet)
        val couples = server.backend.handler<CoupleHandler>()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use {
            model.sendGift(it.get())
            TestSession.idleUntil { couples.proposals[romeo.user_id] != null }
        }
        // 1000 coins less the ring's price leaves 1 at the server, so the ring cost 999 here.
        assertEquals(1, server.backend.handler<BalanceHandler>().balanceOf(romeo.user_id))

        // The session switches to the receiver; the party profile and chat login that follow are
        // the receiver's, as on app start.
        TestSession.signIn("Juliet")
        loadPartyProfile(juliet.user_id)
        EMClient.getInstance().loginWithToken(juliet.hx_username, "t", NoopCallBack())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, ChatActivity::class.java).putExtra("conversationId", romeo.hx_username).putExtra("chatType", 1)
            .putExtra("userInfo", romeo)
        Robolectric.buildActivity(ChatActivity::class.java, intent).setup().use { controller ->
            val chat = controller.get()
            val rows = chat.chatFragment().chatLayout.chatMessageListLayout.rvList
            var row: View? = null
            TestSession.idleUntil {
                // The list is measured and laid out at a fixed 1080 by 1920 each round so its rows
                // are created; a row counts only once it holds the proposal's check button.
                rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
                rows.layout(0, 0, 1080, 1920)
                row = rows.getChildAt(0)?.takeIf { it.findViewById<View>(R.id.check) != null }
                row != null
            }
            assertEquals("Romeo", row!!.findViewById<TextView>(R.id.send_name).text.toString())
            row!!.findViewById<View>(R.id.check).performClick()
            val card = TestSession.shown<CoupleResultDialog>(chat)
            compose.onNodeWithText("Romeo applies to form a CP with you").assertExists()
            compose.onNodeWithText("Agree").performClick()
            // -1 means no answer yet; refusing gives 1 (see the refusal test) and agreeing gives
            // 0. The card's own view model is read.
            TestSession.idleUntil { ViewModelProvider(card)[CoupleViewModel::class.java].loverRequestState.value == 0 }
            assertTrue(couples.coupleOf(juliet.user_id)!!.has(romeo.user_id))
            compose.onNodeWithText("Go to Couple home").performClick()
        }
        // The card's button only starts the homepage; its intent is built into an activity here,
        // and the names come from the server's couple home info.
        val home = TestSession.started(CoupleHomepageActivity::class.java)
        Robolectric.buildActivity(CoupleHomepageActivity::class.java, home).setup().use {
            TestSession.idleUntil { ViewModelProvider(it.get())[CoupleViewModel::class.java].coupleHomeInfo.value != null }
            compose.onNodeWithText("Romeo").assertExists()
            compose.onNodeWithText("Juliet").assertExists()
        }
    }

    // J5: a user who just signed in opens the couple home's menu, "Break up" -> "Confirm": with too few coins the recharge
    // sheet opens with a toast and the couple stays; once 300 coins are bought there (paid on Play), the break-up ends the
    // couple at the server and takes its 100 coins.
    @Test
    fun breakingUpFromTheCoupleHomeNeedsItsCoins() {
        val partner = TestAccounts.signIn("Juliet").user_id
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // logIn goes through a screen as a fresh login does, leaving this user as the session's
        // account with no coins.
        val me = TestAccounts.logIn("Romeo", screen)
        val couples = server.backend.handler<CoupleHandler>()
        couples.couples += CoupleHandler.Couple(partner, me, 0, "ring_gold", mutableListOf("ring_gold"))
        loadPartyProfile(me)
        RouterInit.init()
        // The homepage is opened through the router by path, with the user's id passed as a string
        // extra.
        RouteUri.buildUri("/couple/homepage").putExtra("user_id", me.toString()).start(screen)
        Robolectric.buildActivity(CoupleHomepageActivity::class.java, TestSession.started(CoupleHomepageActivity::class.java)).setup().use {
            val home = it.get()
            TestSession.idleUntil { ViewModelProvider(home)[CoupleViewModel::class.java].coupleHomeInfo.value?.other_user_info != null }
            // The balance of 0 must be loaded before the break-up so the coin check sees it.
            TestSession.idleUntil { AccountManager.balanceLiveData.value?.balance == 0 }
            // The menu button is the last clickable node beside the Couple home title.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Couple home"))).onLast().performClick()
            fun confirm() {
                TestSession.shown(compose, "Break up").performClick()
                TestSession.shown(compose, "Confirm").performClick()
            }
            confirm()
            // With 0 coins the break-up opens the recharge sheet instead; the toast and the couple
            // still at the server show it went no further.
            val sheet = TestSession.shown<RewardRechargeFragment>(home)
            assertEquals("Your gold is not enough.", ShadowToast.getTextOfLatestToast())
            assertTrue(couples.coupleOf(me)!!.has(partner))

            // Waiting for the price makes sure the products have loaded before Play billing is
            // told to pay the next purchase.
            TestSession.shown(compose, "₱275.00")
            PlayBillingService.payNextPurchase()
            compose.onNodeWithText("300").performClick()
            TestSession.idleUntil { AccountManager.balanceLiveData.value?.balance == 300 }
            sheet.dismissNow()
            confirm()
            TestSession.idleUntil { couples.coupleOf(me) == null }
            // 300 coins bought, less the break-up's 100, leaves 200 at the server.
            assertEquals(200, server.backend.handler<BalanceHandler>().balanceOf(me))
            TestSession.idleUntil { home.isFinishing }
        }
    }

    // J6: a ring sent to me in a room plays there for me (its animation fetched from the server) and opens its
    // proposal; agreeing makes the couple at the server.
    @Test
    fun aRingSentToMeInARoomProposesAndAgreeingMakesTheCouple() {
        val giver = TestSession.signIn("ring-giver")
        server.backend.handler<BalanceHandler>().add(giver, 1000)
        val me = RoomScreens.signIn("ring-taker")
        val room = server.backend.handler<PartyHandler>().createRoom(giver, "Friday")
        try {
            val screen = RoomScreens.open(RoomScreens.start(), room.id)
            // The giver's phone sends the ring in the room, as its gift panel does.
            TestSession.signIn("ring-giver")
            runBlocking { ApiHolder.api.create(GiftApi::class.java).sendRingTransaction(mapOf("target_uid" to me,
                "resource_key" to "ring_silver", "is_from_bag" to false, "room_id" to room.id.toLong())) }
            TestSession.signIn("ring-taker")
            // The ring's play in the room is followed by its proposal fragment on the room screen.
            val ring = TestSession.shown<CoupleRingFragment>(screen)
            compose.onNodeWithText("Agree").performClick()
            TestSession.idleUntil { ViewModelProvider(ring)[CoupleViewModel::class.java].loverRequestState.value == 0 }
            assertTrue(server.backend.handler<CoupleHandler>().coupleOf(me)!!.has(giver))
        } finally {
            // Rooms and the gift play queue are shared by the process; they are cleared even when
            // the test fails.
            RoomScreens.closeAll()
            GiftPlayQueue.reset()
        }
    }

    /** Loads the party profile of [me], the signed-in user, as the app's start does. */
    private fun loadPartyProfile(me: Long) {
        // The profile arrives asynchronously; waiting on its user id makes sure it is this user's
        // and not one left by an earlier sign-in.
        VirtualUserModel.fetchValroVo()
        TestSession.idleUntil { VirtualUserModel.userInfo?.user_id == me }
    }

    // J7: with couples on, the store's ring page shows the couple guide once per user: it is stored as shown,
    // and a later run (memory flag gone) does not show it again.
    @Test
    fun theRingPageShowsTheCoupleGuideOnce() {
        TestSession.signIn("guide-reader")
        // Couples are turned on at the server, and the test waits until the app's check reads them
        // as on.
        TestSession.serve("""{"enablecouples":true}""") { ConversationFetchCallback.isCouplesEnabled() }
        // The in-memory flag is cleared so the stored flag alone decides whether the guide shows.
        CoupleGuideHelper.guideShown = false
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.buildActivity(StoreActivity::class.java, Intent(app, StoreActivity::class.java).putExtra("type", "Ring")).setup().use {
            val store = it.get()
            TestSession.shown<CoupleGuideDialog>(store)
            assertTrue(KvStore.getScopedBoolean("key_shown_couple_guide_dialog", false))

            // Clearing the memory flag again is what a later run looks like; with the stored flag
            // set, asking for the guide must show nothing.
            CoupleGuideHelper.guideShown = false
            store.supportFragmentManager.fragments.filterIsInstance<CoupleGuideDialog>().single().dismissNow()
            CoupleGuideHelper.showGuideDialog()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(store.supportFragmentManager.fragments.none { f -> f is CoupleGuideDialog })
        }
    }
}
