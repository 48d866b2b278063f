/*
 * Exercises the stand-alone party home, PartyListActivity, through RoomScreens. Each test signs in
 * as "home" and keeps the backend's PartyHandler, either to seed rooms or to read back what the
 * app created. RoomScreens.closeAll runs after every test. One test follows /party/list from a
 * host screen to the home and waits for a seeded room's name. The other opens /create/room over
 * the home, enters a name and checks both PartyRoomManager and the server's record.
 */
package com.zenretix.nearby.party.list

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.party3.PartyRoomManager
import app.route.RouteUri
import backend.BackendRule
import backend.PartyHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import party.room.RoomScreens

/** D3/D4: the stand-alone party home (`/party/list`) and creating my room from it (`/create/room`). */
@RunWith(AndroidJUnit4::class)
class PartyListActivityTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var me = 0L
    private lateinit var party: PartyHandler

    @Before
    fun signIn() {
        me = RoomScreens.signIn("home")
        party = server.backend.handler()
    }

    @After
    fun leave() = RoomScreens.closeAll()

    @Test
    fun theRouteOpensThePartyHomeListingTheRooms() {
        // Seeds a room named "Friday" that the home must list.
        party.createRoom(1, "Friday")
        RouteUri.buildUri("/party/list").start(RoomScreens.start())
        // The route only records the intent; its target is checked before it is launched.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PartyListActivity::class.java.name, intent.component?.className)
        RoomScreens.start(PartyListActivity::class.java, intent)
        TestSession.shown(compose, "Friday")
    }

    @Test
    fun confirmingANameCreatesMyRoomAndEntersIt() {
        RoomScreens.start(PartyListActivity::class.java)
        // Opened while the home is showing, the create-room route must show the "Create own room"
        // form.
        RouteUri.buildUri("/create/room").start()
        compose.onNodeWithText("Create own room").assertExists()
        compose.onNodeWithText("Enter room name").performTextInput("My place")
        compose.onNodeWithText("Confirm").performClick()
        // Creating the room completes asynchronously; a room in PartyRoomManager means the app has
        // entered it.
        TestSession.idleUntil { PartyRoomManager.getInstance().room != null }
        val room = PartyRoomManager.getInstance().room!!.room
        assertEquals("My place", room.room_name)
        // The server's record of the new room must name me as host.
        assertEquals(me, party.room(room.id).hostId)
    }
}
