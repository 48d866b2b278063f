/*
 * Opens a party room by route with the red packet rain switched on, opens the red packet sheet
 * from the party menu and checks that the wallet it shows follows the backend's balance, once on
 * opening and once after the room pauses and resumes. Each built activity is kept so teardown can
 * destroy them.
 */
package app.party.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.config2.SettingsReader
import app.party3.PartyRoomManager
import app.route.RouteUri
import backend.BackendRule
import backend.BalanceHandler
import backend.PartyHandler
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.dialogs.RedPacketRainDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import party.room.RoomScreens

/** D29's sheet: the wallet it shows is fetched when it opens and again each time the room comes back (from a recharge). */
@RunWith(AndroidJUnit4::class)
class RedPacketRainConfigTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun leave() {
        // Newest first, and each inside runCatching so one failing lifecycle step does not stop
        // the rest from being torn down.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        PartyRoomManager.getInstance().room?.let { PartyRoomManager.getInstance().leaveRoom(it, 1) }
        SettingsReader.cache = JSONObject()
    }

    /**
     * Returns false instead of failing while no node has the text, so idleUntil can keep polling.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    @Config(qualifiers = "h800dp")
    fun theSheetShowsTheWalletWhenItOpensAndAfterTheRoomResumes() {
        val me = RoomScreens.signIn("rain")
        TestSession.serve("""{"red_packet_rain_conf":{"is_open_conf":{"ph":true}}}""") { RedPacketRainDialog.RedPacketRainConfig.isOpen() }
        val room = server.backend.handler<PartyHandler>().createRoom(1, "Friday")
        val start = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }.get()
        RouteUri.buildUri("/party/room").putExtra("id", room.id).start(start)
        // Built from the intent the route started, so the room screen gets the room id it was
        // routed with.
        val controller = Robolectric.buildActivity(PartyChatActivity::class.java, TestSession.started(PartyChatActivity::class.java)).setup().also { opened += it }

        server.backend.handler<BalanceHandler>().add(me, 737)
        controller.get().binding.partyMenu.performClick()
        compose.onNodeWithText("Red Packet").performClick()
        TestSession.idleUntil { shown("737") }

        // 737 plus 300 makes 1037, which the open sheet can only show by fetching again when the
        // room resumes.
        server.backend.handler<BalanceHandler>().add(me, 300)
        controller.pause().resume()
        TestSession.idleUntil { shown("1037") }
    }
}
