/*
 * Robolectric tests of party rooms against a fake backend: each test signs in, takes the
 * PartyHandler that holds server-side room state, and starts a host activity. Rooms are created on
 * that handler, then entered through the route or opened directly. Assertions compare client state
 * (PartyRoomManager's current ChatManager, its roomState messages, views and toasts) with the
 * handler's rooms (members, seats, password). Asynchronous answers are waited on with
 * TestSession.idleUntil conditions, and each test ends by closing every screen and clearing the
 * settings cache so nothing carries into the next.
 */
package party.chat

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.AccountManager
import app.balance.TestSession
import app.base.fragment.PartyTextInputDialog
import app.files.DialogUtils
import app.party.ui.LimitTipDialogFragment
import app.base.fragment.PartyChatSender
import app.party.gift.PartyGiftViewModel
import app.net.ApiHolder
import app.party3.ChatManager
import app.party3.PartyApi
import app.party3.PartyRoomManager
import app.route.RouteUri
import backend.BackendRule
import backend.BalanceHandler
import backend.PartyHandler
import com.oblavex.partymusic.MusicInfo
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import party.room.RoomScreens
import org.robolectric.shadows.ShadowToast
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config2.SettingsReader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.app.R
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.party.PartyChatActivity
import io.agora.rtm.RtmChannelMember
import org.json.JSONObject
import party.chat.messages.NormalMessageProvider

/** D1/D5/D6/D7/D8/D9/D25/D31/D35/D36: a room entered through its route, its seats, its messages, and the switch to another room. */
@RunWith(AndroidJUnit4::class)
class PartyRoomTest {
    /**
     * Backend every request of the test reaches; its handlers are both the server to the app and
     * the record the assertions read.
     */
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Id of the signed-in user, set in signIn; membership, seat and wallet checks compare against
     * it.
     */
    private var me = 0L
    private lateinit var activity: FragmentActivity
    private lateinit var party: PartyHandler

    @Before
    fun signIn() {
        // The value returned here is the id the room, seat and wallet assertions look for.
        me = RoomScreens.signIn("party")
        party = server.backend.handler()
        activity = RoomScreens.start()
    }

    @After
    fun leave() {
        RoomScreens.closeAll()
        // SettingsReader.cache is reached through the class, so a setting served by one test, as
        // in the unknown-sender row test, would otherwise still be read by the next.
        SettingsReader.cache = JSONObject()
    }

    /** Opens the room as the app does: the route holds until the room is joined, then opens the room screen. */
    private fun enter(room: PartyHandler.Room, vararg extras: Pair<String, String>): ChatManager {
        RoomScreens.enter(activity, room.id, *extras)
        // The !! holds only because RoomScreens.enter returns after the join; a null here means
        // the room was never joined.
        return PartyRoomManager.getInstance().room!!
    }

    /** What another member of the room's channel receives. */
    private fun listen(room: PartyHandler.Room) = RoomScreens.Member(room.id, 99).heard

    @Test
    fun routeEntersTheRoomOnTheServerThenOpensTheRoomScreen() {
        val room = party.createRoom(1, "Friday")
        val session = enter(room)
        // Client and server must agree: the manager's room is the one created, and the server
        // lists me as a member.
        assertEquals(room.id, session.room.id)
        assertTrue(me in room.members)
    }

    @Test
    fun aPasswordRoomRefusesAWrongPasswordAndEntersWithTheRightOne() {
        // The password lives on the server's copy of the room; the client learns of it only
        // through the server's answer.
        val room = party.createRoom(1, "Friday").apply { password = "1234" }
        // a call's source skips the password dialog: the server alone decides
        RouteUri.buildUri("/party/room").putExtra("id", room.id).putExtra("source", "virtual_call").start(activity)
        // The refusal shows as a toast, and no room may be held afterwards, so a failed entry
        // leaves no half-joined session.
        TestSession.idleUntil { ShadowToast.showedToast("Wrong password") }
        assertNull(PartyRoomManager.getInstance().room)

        // Same source as before, now carrying the right password as an extra, so only the password
        // differs between the two attempts.
        enter(room, "source" to "virtual_call", "password" to "1234")
        assertTrue(me in room.members)
    }

    @Test
    fun takingASeatPutsMeOnMicAndLeavingItFreesTheSeat() {
        val room = party.createRoom(1, "Friday")
        val session = enter(room)

        // Seat 3 is taken through the invite path; the wait is needed because being on mic depends
        // on the server's answer.
        ChatManager.takeMicFromInvite(session, activity, 3)
        TestSession.idleUntil { session.isCurrentUserOnMic() }
        // indexOfUser takes the id as a string, while the server's seat holds it as a number.
        assertEquals(3, session.indexOfUser(me.toString()))
        assertEquals(me, room.seats[3].userId)

        session.leaveMic(0)
        TestSession.idleUntil { !session.isCurrentUserOnMic() }
        // Leaving must free the seat on the server too, not just on the client.
        assertNull(room.seats[3].userId)
    }

    @Test
    fun aVisitorsTapOnAFreeSeatSeatsThemAndASecondTapSwitchesButALockedSeatStaysShut() {
        // The lock is set on the server's room before the screen opens, so the seat views are
        // built with seat 7 already locked.
        val room = party.createRoom(1, "Friday").apply { seats[7].locked = true }
        val seats = RoomScreens.open(activity, room.id).binding.micLayout.avatarViews
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)

        // A tap on the locked seat only produces the toast; the next taps show that free seats
        // still respond.
        seats[7].binding!!.micStatus.performClick()
        assertTrue(ShadowToast.showedToast("This mic is locked"))
        seats[4].binding!!.micStatus.performClick()
        // The room's news of a seat may come before the answer to the take, which ends its joining (a tap meanwhile does nothing).
        TestSession.idleUntil { room.seats[4].userId == me && seats[4].micStatus?.userInfo?.virtual_id == me.toString() && !PartyRoomManager.getInstance().room!!.joining }

        // A second tap on another free seat, while already seated, is a switch.
        seats[6].binding!!.micStatus.performClick()
        TestSession.idleUntil { room.seats[6].userId == me && seats[6].micStatus?.userInfo?.virtual_id == me.toString() && !PartyRoomManager.getInstance().room!!.joining }
        // After the switch, seat 4 is free on the server: a visitor holds one seat at a time.
        assertNull(room.seats[4].userId)
    }

    @Test
    fun aChatMessageReachesTheOthersInTheRoomAndMyOwnList() {
        val room = party.createRoom(1, "Friday")
        val session = enter(room)
        val heard = listen(room)
        // Counted before sending, so the final check proves exactly one line was added to my own
        // list.
        val before = session.roomState.messages.size

        PartyChatSender.sendChatMessage("hello")

        // single fails on zero or on duplicate deliveries, so the other member must hear the
        // message exactly once.
        assertEquals("hello", ChatMessage.getBody(heard.single { it.text == "party_chat_normal" })["content"])
        assertEquals(before + 1, session.roomState.messages.size)
    }

    @Test
    fun theServersNoticeOfANewPasswordRefreshesTheRoomAndIsAChatLineOfItsType() {
        val room = party.createRoom(1, "Friday")
        val session = enter(room)

        // The server's room changes first, so the refresh the notice triggers reads the new
        // password state.
        room.password = "1234"
        party.system(room, "set_room_password", mapOf("party_id" to room.id))

        // The room's password flag changes only after the client reloads the room in response to
        // the notice.
        TestSession.idleUntil { session.room.is_password_room }
        assertEquals("set_room_password", session.roomState.messages.last().type)
    }

    @Test
    fun enteringAnotherRoomLeavesTheFirstOnTheServer() {
        // The two rooms have different creators, 1 and 3, neither of them me.
        val first = party.createRoom(1, "Friday")
        val second = party.createRoom(3, "Saturday")
        val old = enter(first)

        enter(second)

        // The old session is closed as soon as enter returns, but the server's leave is waited on
        // because it arrives asynchronously.
        assertTrue(old.closed)
        TestSession.idleUntil { me !in first.members }
        assertTrue(me in second.members)
        // Identity check: the manager must hold a new ChatManager, not the reused old one.
        assertFalse(PartyRoomManager.getInstance().room === old)
    }

    @Test
    fun aGiftToTheHostIsPaidFromTheWalletAndOneBeyondTheBalanceIsNotSent() {
        val room = party.createRoom(1, "Friday")
        enter(room)
        val wallet = server.backend.handler<BalanceHandler>()
        // The server wallet gets 25; loadBalance brings it into AccountManager, which the wait
        // below confirms.
        wallet.add(me, 25)
        AccountManager.loadBalance()
        PartyGiftViewModel.loadGifts()
        TestSession.idleUntil {
            AccountManager.balanceLiveData.value?.balance == 25 && !PartyGiftViewModel.giftsLiveData.value.isNullOrEmpty()
        }
        val gifts = PartyGiftViewModel.giftsLiveData.value!!
        val model = PartyGiftViewModel()
        model.selectedState.value = model.noneState
        // User 1 created the room, so the gift goes to the host.
        model.receivedUsers.value = listOf(UserInfo(user_id = 1))

        model.noneState.selectedGift.value = gifts.first { it.unique_key == "heart" }
        model.sendGift(activity)
        TestSession.idleUntil { model.sentGift.value?.unique_key == "heart" }
        // 25 before and 15 after means the heart was charged 10, on the server and in the client's
        // balance alike.
        assertEquals(15, wallet.balanceOf(me))
        assertEquals(15, AccountManager.balanceLiveData.value?.balance)

        // The car is not affordable with 15 left: only the toast appears, sentGift still names the
        // heart, and the balance stays 15.
        model.noneState.selectedGift.value = gifts.first { it.unique_key == "car" }
        model.sendGift(activity)
        assertTrue(ShadowToast.showedToast("Your gold is not enough."))
        assertEquals("heart", model.sentGift.value?.unique_key)
        assertEquals(15, AccountManager.balanceLiveData.value?.balance)
    }

    @Test
    fun aGiftSentBeforeTheBalanceIsLoadedIsNotSent() {
        enter(party.createRoom(1, "Friday"))
        PartyGiftViewModel.loadGifts()
        TestSession.idleUntil { !PartyGiftViewModel.giftsLiveData.value.isNullOrEmpty() }
        // A null balance means not yet loaded; sendGift treats it as too little gold rather than
        // sending on an unknown balance.
        AccountManager.balanceLiveData.value = null
        val model = PartyGiftViewModel()
        model.selectedState.value = model.noneState
        model.receivedUsers.value = listOf(UserInfo(user_id = 1))
        model.noneState.selectedGift.value = PartyGiftViewModel.giftsLiveData.value!!.first { it.unique_key == "heart" }
        model.sendGift(activity)
        assertTrue(ShadowToast.showedToast("Your gold is not enough."))
        // Nothing was ever sent, so sentGift stays null.
        assertNull(model.sentGift.value)
    }

    @Test
    fun musicPlaysIntoTheRoomOnlyForAUserOnMic() {
        val session = enter(party.createRoom(1, "Friday"))
        val player = session.audioMixer!!
        val song = MusicInfo("content://media/external/audio/media/7", "/sdcard/Music/a.mp3", "A", "B", "", false)

        // Played before taking a seat, the song is refused: currentMusic stays null.
        player.play(song)
        assertNull(player.currentMusic)

        ChatManager.takeMicFromInvite(session, activity, 2)
        TestSession.idleUntil { session.isCurrentUserOnMic() }
        player.play(song)
        // Drained so anything play posted to the main thread has run before the asserts.
        ShadowLooper.idleMainLooper()
        assertEquals(song, player.currentMusic)
        assertEquals(710, player.mixingStatus)
    }

    @Test
    fun theRoomHearsWhenItsOwnerIsKickedAndNotWhenAnotherIs() {
        val room = party.createRoom(1, "Friday")
        val session = enter(room)
        val before = session.roomState.messages.size

        // Two kick notices, user 3 marked not owner, then user 1 marked owner.
        party.system(room, "kick_off_room", mapOf("user_info" to mapOf("user_id" to 3), "limit_time" to "1 day", "is_owner" to false))
        party.system(room, "kick_off_room", mapOf("user_info" to mapOf("user_id" to 1), "limit_time" to "1 day", "is_owner" to true))
        // Waiting for the list to grow, then draining the main looper, lets a second line land if
        // one were posted, so the exact-list check below is meaningful.
        TestSession.idleUntil { session.roomState.messages.size > before }
        ShadowLooper.idleMainLooper()
        // Exactly one new line, of type kick_off_room, must follow the two notices.
        assertEquals(listOf("kick_off_room"), session.roomState.messages.drop(before).map { it.type })
    }

    @Test
    fun theSendButtonOfTheInputSheetSendsIntoTheRoom() {
        val room = party.createRoom(1, "Friday")
        val roomScreen = RoomScreens.open(activity, room.id)
        val heard = listen(room)
        val sheet = PartyTextInputDialog()
        DialogUtils.showDialog(roomScreen, sheet)
        // Before a layout pass: the sheet closes itself when it finds no soft keyboard.
        roomScreen.supportFragmentManager.executePendingTransactions()

        // Text is set straight on the sheet's field, then the send button is tapped, as a user
        // would.
        sheet.binding.editText.setText("hi all")
        sheet.binding.btnSend.performClick()

        // The other member receives the typed text exactly once, as a normal chat line.
        assertEquals("hi all", ChatMessage.getBody(heard.single { it.text == "party_chat_normal" })["content"])
    }

    @Test
    fun aKickedUserIsToldForHowLong() {
        val room = party.createRoom(1, "Friday")
        val roomScreen = RoomScreens.open(activity, room.id)

        // A kick of me; limit_time is free text passed through to the dialog.
        party.system(room, "kick_off_room", mapOf("user_info" to mapOf("user_id" to me), "limit_time" to "10 minutes", "is_owner" to false))
        TestSession.idleUntil {
            // The dialog's message must equal limit_time unchanged.
            roomScreen.supportFragmentManager.fragments.any { it is LimitTipDialogFragment && it.message == "10 minutes" }
        }
    }

    @Test
    fun exploreListsTheRoomsOfOthersAndPutsMyOwnRoomFirstUnderMine() {
        val friday = party.createRoom(1, "Friday")
        party.createRoom(me, "Mine")
        friday.followers += me
        val model = PartyHomeModel(ApiHolder.api.create(PartyApi::class.java))
        model.fetchRooms()
        // Both loads must reach the states the assertions rely on before the lists are read.
        TestSession.idleUntil { model.ownRoomStatus.value == 1 && model.partyListState.value.loadingState == 0 }
        // The explore list leaves out my own room.
        assertEquals(listOf("Friday"), model.partyListState.value.items.map { it.room_name })
        // Under mine, my own room comes first, then the followed one.
        assertEquals(listOf("Mine", "Friday"), model.mineListState.value.items.map { it.room_name })
    }

    @Test
    fun backThenExitLeavesTheRoomOnTheServerAndClosesTheRoomScreen() {
        val room = party.createRoom(1, "Friday")
        val roomScreen = RoomScreens.open(activity, room.id)

        // The first back closes the day's free-coins offer, the second brings the Keep/Exit overlay.
        repeat(2) { roomScreen.onBackPressed(); ShadowLooper.idleMainLooper() }
        compose.onNodeWithText("Exit").performClick()

        // Exit finishes the screen and drops the held room at once; the server's leave is waited
        // on afterwards.
        assertTrue(roomScreen.isFinishing)
        assertNull(PartyRoomManager.getInstance().room)
        TestSession.idleUntil { me !in room.members }
    }

    @Test
    fun aSwipeFromTheLeftEdgeDoesNotCloseTheRoomScreen() {
        val room = party.createRoom(1, "Friday")
        val roomScreen = RoomScreens.open(activity, room.id)
        val layout = roomScreen.swipeBackHelper!!.swipeBackLayout
        val start = SystemClock.uptimeMillis()
        // End point at 90% of the layout's width, a swipe long enough to close a page that allowed
        // it.
        val end = layout.width * 0.9f
        listOf(MotionEvent.ACTION_DOWN to 2f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_UP to end)
            .forEach { (action, x) -> layout.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, 300f, 0)) }
        ShadowLooper.idleMainLooper()

        assertFalse(roomScreen.isFinishing)
        assertTrue(me in room.members)
    }

    /** The web pages the app started since the last call. */
    private fun webPagesStarted() = generateSequence { shadowOf(activity.application).nextStartedActivity }
        .filter { it.component?.className == BasicWebActivity::class.java.name }.map { it.getStringExtra("url") }.toList()

    @Test
    fun aPageThatComesWithTheRoomOpensOnlyFromTheAppsOwnHosts() {
        val room = party.createRoom(1, "Friday")
        // A page from a host outside the app's own is not opened.
        RoomScreens.start(PartyChatActivity::class.java, RoomScreens.enter(activity, room.id, "url" to "https://news.example.org/today"))
        assertEquals(emptyList<String>(), webPagesStarted())

        // A page from the app's own host opens with its url unchanged.
        RoomScreens.start(PartyChatActivity::class.java, RoomScreens.enter(activity, room.id, "url" to "https://studio-main.example/event"))
        assertEquals(listOf("https://studio-main.example/event"), webPagesStarted())
    }

    /** A chat line from [sender] (its info with the line when given), as the room's channel delivers it. */
    private fun line(room: PartyHandler.Room, senderId: Long, sender: UserInfo? = null) = ChatMessage("party_chat_normal").apply {
        // A channel member stands in for the sender: its user id is the sender's id and its
        // channel is the room.
        member = object : RtmChannelMember() {
            override fun getUserId() = senderId.toString()
            override fun getChannelId() = room.id
        }
        // When no sender is given, from stays null, meaning the sender's info is not yet known.
        from = sender
        params["content"] = "hi"
    }

    /** One row of the room's chat list, bound to one line after another as a recycled row is. */
    private fun row() = BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_party_message, null))

    @Test
    fun aRowThatShowedAnAdminShowsTheHostsOwnIconForTheHost() {
        val room = party.createRoom(1, "Friday").apply { admins += 3 }
        enter(room)
        val row = row()
        val renderer = NormalMessageProvider()
        // User 3 was made an admin, so the row shows the admin icon.
        renderer.bind(row, line(room, 3, UserInfo(user_id = 3, nickname = "Ann")))
        val icon = row.getView<ImageView>(R.id.host_icon)
        assertEquals(R.mipmap.party_role_admin, shadowOf(icon.drawable).createdFromResId)

        // Rebinding to the room's creator must replace the admin icon with the host's, not keep
        // the earlier one.
        renderer.bind(row, line(room, 1, UserInfo(user_id = 1, nickname = "Bob")))
        assertEquals(View.VISIBLE, icon.visibility)
        assertEquals(R.mipmap.party_role_host_v2, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun aRowWhoseSenderIsNotYetKnownShowsNoEarlierSender() {
        val room = party.createRoom(1, "Friday").apply { admins += me }
        enter(room)
        // Serves the setting and waits until SettingsReader reads it as true, so the renderer sees
        // it when binding.
        TestSession.serve("""{"enable_party_user_use_server":true}""") { SettingsReader.getBoolean("enable_party_user_use_server", false) }
        val row = row()
        val renderer = NormalMessageProvider()
        renderer.bind(row, line(room, me))
        val name = row.getView<TextView>(R.id.name)
        // My own line shows my name, which contains the string given at sign-in.
        assertTrue(name.text.contains("party"))

        // User 3 is not an admin and no info comes with the line: nothing of my earlier binding
        // may remain.
        renderer.bind(row, line(room, 3))
        assertEquals("", name.text.toString())
        // No click listeners on name or avatar, since there is no known user to open.
        assertFalse(name.hasOnClickListeners())
        assertFalse(row.getView<View>(R.id.avatar).hasOnClickListeners())
        assertEquals(View.GONE, row.getView<View>(R.id.host_icon).visibility)
    }
}
