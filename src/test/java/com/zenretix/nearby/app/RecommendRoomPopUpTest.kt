package com.zenretix.nearby.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.balance.TestSession.idleUntil
import app.config2.ConfigReader
import app.executor.RouterInit
import app.files.KvStore
import app.login2.TestAccounts
import app.party3.PartyRoomManager
import backend.BackendRule
import backend.PartyHandler
import com.zenretix.nearby.party.PartyChatActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** C7: the main screen invites to the server's recommended room; "Enter now" enters it. */
@RunWith(AndroidJUnit4::class)
class RecommendRoomPopUpTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun leave() {
        PartyRoomManager.getInstance().room?.let { PartyRoomManager.getInstance().leaveRoom(it, 1) }
        TestAccounts.signedOut()
        ConfigReader.cache = JSONObject()
    }

    @Test
    fun enterNowEntersTheRecommendedRoom() {
        // The app's key-value store is one per process: this test starts with its own (the pop-up's daily limits in it).
        KvStore.store = null
        TestAccounts.signedOut()
        val host = TestSession.signIn("host")
        val room = server.backend.handler<PartyHandler>().createRoom(host, "Friday")
        val me = TestAccounts.signIn("guest").user_id
        RouterInit.init()
        // the pop-up is the server's choice
        TestSession.serve("""{"ab_settings":{"asr":{"enableExploreRoomPopup":true}}}""") { ConfigReader.getBoolean("ab_settings.asr.enableExploreRoomPopup", false) }
        TestSession.startFacebookSdk()
        // the pop-up slides in, stays 10 s and leaves: frames run only as the test moves the clock
        rule.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            idleUntil { rule.mainClock.advanceTimeByFrame(); rule.onAllNodes(hasText("Enter now")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Enter now").performClick()
            TestSession.started(PartyChatActivity::class.java)
        }
        assertTrue(me in room.members)
    }

    /** C7: a pull on the pop-up while it slides in lets it spring back, and it still leaves by itself after its 10 s. */
    @Test
    fun pulledWhileSlidingInItStillLeaves() {
        KvStore.store = null
        TestAccounts.signedOut()
        server.backend.handler<PartyHandler>().createRoom(TestSession.signIn("host"), "Friday")
        TestAccounts.signIn("guest")
        RouterInit.init()
        TestSession.serve("""{"ab_settings":{"asr":{"enableExploreRoomPopup":true}}}""") { ConfigReader.getBoolean("ab_settings.asr.enableExploreRoomPopup", false) }
        TestSession.startFacebookSdk()
        rule.mainClock.autoAdvance = false
        val shown = { rule.onAllNodes(hasText("Enter now")).fetchSemanticsNodes().isNotEmpty() }
        ActivityScenario.launch(MainActivity::class.java).use {
            idleUntil { rule.mainClock.advanceTimeByFrame(); shown() }
            // 1.5 s into the 2 s slide-in the pop-up is nearly in place: a short pull down springs it back
            rule.mainClock.advanceTimeBy(1_500)
            rule.onNodeWithText("Enter now").performTouchInput { swipeDown(centerY, centerY + 100f) }
            rule.mainClock.advanceTimeBy(15_000)
            idleUntil { rule.mainClock.advanceTimeByFrame(); !shown() }
        }
    }
}
