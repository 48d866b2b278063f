package party.room

import android.Manifest
import android.app.Application
import app.config2.ConfigReader
import app.party.invite.BeInvitedDialogFragment
import app.party.ui.PartyChatDialogFragment
import app.party.ui.PartyInviteDialog
import backend.ConfigHandler
import com.google.gson.JsonParser
import com.zenretix.nearby.party.entity.ChatMessage
import io.agora.rtm.SendMessageOptions
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream
import org.json.JSONObject
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.files.DialogUtils
import app.files.KvStore
import app.login2.TestAccounts
import app.net.ApiHolder
import app.party.ui.AnnouncementDialog
import app.party3.PartyRoomManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import app.party.ui.AdminsDialogFragment
import app.party.ui.UnlockQuotaDialogFragment
import org.robolectric.Robolectric
import androidx.lifecycle.ViewModelProvider
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import app.route.RouteUri
import app.party.ui2.FrameApi
import backend.BalanceHandler
import com.zenretix.nearby.party.dialogs.MemberInfoDialog
import androidx.compose.ui.test.onAllNodesWithText
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import app.party.ui.ContentDialogFragment
import app.dialogs.firstrecharge.RewardRechargeFragment
import backend.BackendRule
import backend.StoreHandler
import backend.TokenHandler
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.zenretix.app.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import backend.PartyHandler
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.PartySettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** D13-D24: the panels of a room (info, announcement, follow, settings, admins, followers, mode, theme, online users, member card). */
@RunWith(AndroidJUnit4::class)
class RoomPanelsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var me = 0L
    private var ann = 0L
    private lateinit var activity: FragmentActivity
    private lateinit var party: PartyHandler
    /** Ann, in the room's channel too (the last enter()). */
    private lateinit var other: RoomScreens.Member
    /** The room's screen (the last enter()). */
    private lateinit var roomScreen: PartyChatActivity

    @Before
    fun signIn() {
        // The app's key-value store is one per process: each test starts with its own (the invitations count in it).
        KvStore.store = null
        ann = TestAccounts.signIn("Ann").user_id
        me = RoomScreens.signIn("party")
        party = server.backend.handler()
        activity = RoomScreens.start()
    }

    @After
    fun leave() {
        RoomScreens.closeAll()
        ConfigReader.cache = JSONObject()
        KvStore.store = null
    }

    /** Enters the room through its route, with Ann in its channel too; returns the room screen. */
    private fun enter(room: PartyHandler.Room): PartyChatActivity {
        other = RoomScreens.Member(room.id, ann)
        return RoomScreens.open(activity, room.id).also { roomScreen = it }
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    @Test
    fun theTitleOpensTheRoomInfoWithItsHostAndAnnouncementAndAVisitorReadsTheAnnouncement() {
        val room = party.createRoom(ann, "Friday").apply { announcement = "Welcome all" }
        val screen = enter(room)
        screen.binding.title.performClick()
        idle()
        compose.onNodeWithText("Friday").assertExists()
        compose.onNodeWithText("Owner").assertExists()
        compose.onNodeWithText("Ann").assertExists()
        compose.onNodeWithText("Welcome all").performClick()
        idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<AnnouncementDialog>().single()
        assertEquals("Welcome all", dialog.arguments?.getString("announcement"))
    }

    @Test
    fun theHostEditsTheAnnouncementAndTheRoomHearsIt() {
        val screen = enter(party.createRoom(me, "Mine").apply { announcement = "Old" })
        screen.binding.title.performClick()
        idle()
        compose.onNodeWithText("Old").performClick()
        idle()
        compose.onNode(hasSetTextAction()).performTextReplacement("New one")
        compose.onNodeWithText("Save").performClick()
        val session = PartyRoomManager.getInstance().room!!
        TestSession.idleUntil { session.room.announcement == "New one" }
        assertEquals("party_chat_announcement", session.roomState.messages.last().type)
    }

    @Test
    fun theFollowButtonFollowsTheRoomAndAnAdminIsAskedBeforeUnfollowing() {
        val room = party.createRoom(ann, "Friday").apply { admins += me }
        val screen = enter(room)
        screen.binding.followParty.performClick()
        TestSession.idleUntil { screen.chatModel.following.value == true }
        assertTrue(me in room.followers)

        screen.binding.followParty.performClick()
        idle()
        val ask = screen.supportFragmentManager.fragments.filterIsInstance<ContentDialogFragment>().single()
        assertTrue(me in room.followers)
        ask.onDismiss()
        TestSession.idleUntil { screen.chatModel.following.value == false }
        assertFalse(me in room.followers)
    }

    /** The unfollow question, when its screen is recreated (turned), closes: its Confirm would close it and unfollow nothing. */
    @Test
    fun theUnfollowQuestionClosesWhenItsScreenIsRecreated() {
        var unfollowed = 0
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { page ->
            DialogUtils.showDialog(page.get(), ContentDialogFragment().apply { onDismiss = { unfollowed++ } })
            TestSession.shown(compose, "Cancel following this room?")
            page.recreate()
            idle()
            assertTrue(page.get().supportFragmentManager.fragments.none { it is ContentDialogFragment })
        }
        assertEquals(0, unfollowed)
    }

    /** The owner's settings screen of the room, opened through its route. */
    private fun settings(room: PartyHandler.Room): PartySettingsActivity {
        enter(room)
        RouteUri.buildUri("/party/settings").start(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PartySettingsActivity::class.java.name, intent.component?.className)
        return RoomScreens.start(PartySettingsActivity::class.java, intent).also { idle() }
    }

    @Test
    fun theSettingsRouteShowsTheRoomsNameAndItsRows() {
        settings(party.createRoom(me, "Mine").apply { password = "4321" })
        val name = compose.onNodeWithText("Room Name").fetchSemanticsNode().boundsInRoot
        val value = compose.onNodeWithText("Mine").fetchSemanticsNode().boundsInRoot
        assertEquals(name.center.y, value.center.y, 2f)
    }

    @Test
    fun theHostRemovesAnAdminAndMakesAnOnlineUserAdmin() {
        val room = party.createRoom(me, "Mine").apply { admins += ann; adminQuota = 2 }
        settings(room)
        compose.onNodeWithText("1").performClick()
        compose.onNodeWithText("1/2").assertExists()
        TestSession.shown(compose, "Remove").performClick()
        // The host's sheet and the settings row count the change at once.
        TestSession.shown(compose, "no administrators", substring = true)
        compose.onNodeWithText("0/2").assertExists()
        assertTrue(compose.onAllNodesWithText("1").fetchSemanticsNodes().isEmpty())
        assertFalse(ann in room.admins)

        compose.onNodeWithText("Add Admin").performClick()
        TestSession.shown(compose, "Add").performClick()
        TestSession.shown(compose, "1/2")
        TestSession.shown(compose, "Remove")
        compose.onNodeWithText("1").assertExists()
        // The app's answer: the room is told.
        TestSession.idleUntil { ann in room.admins && other.heard.any { it.text == "set_admin" } }
    }

    @Test
    fun theOnlineUsersOfferedAsAdminsKeepTheirOrderWhenTheNextPageLoads() {
        val room = party.createRoom(me, "Mine")
        repeat(20) { RoomScreens.Member(room.id, 9001L + it) }
        val screen = settings(room)
        compose.onAllNodesWithText("0")[0].performClick()
        compose.onNodeWithText("Add Admin").performClick()
        idle()
        val model = ViewModelProvider(screen.supportFragmentManager.fragments.filterIsInstance<AdminsDialogFragment>().single())[AdminsViewModel::class.java]
        TestSession.idleUntil { model.listState.value.items.size == 20 }
        val firstPage = model.listState.value.items.map { it.virtual_id }
        // what the list's end asks for
        model.fetchList(false)
        TestSession.idleUntil { model.listState.value.items.size == 21 }
        assertEquals(firstPage, model.listState.value.items.take(20).map { it.virtual_id })
    }

    @Test
    fun withTheAdminQuotaTakenTheHostIsOfferedAnUnlockAndWithoutCoinsIsSentToBuySome() {
        val room = party.createRoom(me, "Mine").apply { admins += 5L }
        val screen = settings(room)
        compose.onNodeWithText("1").performClick()
        compose.onNodeWithText("Add Admin").performClick()
        TestSession.shown(compose, "Add").performClick()
        compose.onNodeWithText("Confirm").performClick()
        TestSession.idleUntil { screen.supportFragmentManager.fragments.any { it is RewardRechargeFragment } }
        assertEquals(1, room.adminQuota)
        assertEquals(setOf(5L), room.admins)
    }

    /** The unlock offer, when its screen is recreated (turned), closes instead of crashing the app; the admins list stays. */
    @Test
    fun theUnlockOfferClosesWhenItsScreenIsRecreated() {
        val room = party.createRoom(me, "Mine").apply { admins += 5L }
        enter(room)
        RouteUri.buildUri("/party/settings").start(activity)
        Robolectric.buildActivity(PartySettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().use { page ->
            idle()
            compose.onNodeWithText("1").performClick()
            compose.onNodeWithText("Add Admin").performClick()
            TestSession.shown(compose, "Add").performClick()
            TestSession.shown<UnlockQuotaDialogFragment>(page.get())
            page.recreate()
            idle()
            val fragments = page.get().supportFragmentManager.fragments
            assertTrue(fragments.none { it is UnlockQuotaDialogFragment })
            assertTrue(fragments.any { it is AdminsDialogFragment })
        }
        assertEquals(1, room.adminQuota)
    }

    @Test
    fun anUnlockedQuotaShowsAndTheHostAddsTheNextAdmin() {
        server.backend.handler<BalanceHandler>().add(me, 1000)
        val room = party.createRoom(me, "Mine").apply { admins += 5L }
        settings(room)
        compose.onNodeWithText("1").performClick()
        compose.onNodeWithText("Add Admin").performClick()
        TestSession.shown(compose, "Add").performClick()
        compose.onNodeWithText("Confirm").performClick()
        TestSession.idleUntil { room.adminQuota == 2 && compose.onAllNodesWithText("1/2").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Add").performClick()
        TestSession.idleUntil { ann in room.admins && other.heard.any { it.text == "set_admin" } }
    }

    @Test
    fun theFollowersRowListsTheRoomsFollowers() {
        val room = party.createRoom(me, "Mine").apply { followers += ann }
        settings(room)
        compose.onNodeWithText("1").performClick()
        compose.onNodeWithText("Room Followers").assertExists()
        TestSession.shown(compose, "Ann", substring = true)
    }

    @Test
    fun aModeTheRoomLevelAllowsChangesTheSeatsAndAnotherIsRefused() {
        val room = party.createRoom(me, "Mine").apply { micLayoutOptions += "classic_15" }
        settings(room)
        compose.onNodeWithText("Classic 10 mic").performClick()
        compose.onNodeWithText("Classic 15 mic").performClick()
        // The owner's room and the row (behind the sheet, which names each mode once) show the new mode.
        TestSession.idleUntil { roomScreen.binding.micLayout.avatarViews.size == 15 }
        assertEquals(15, room.seats.size)
        assertEquals(2, compose.onAllNodesWithText("Classic 15 mic").fetchSemanticsNodes().size)

        compose.onNodeWithText("Team 11 mic").performClick()
        idle()
        assertTrue(ShadowToast.showedToast("You can set this when room level reaches 1"))
        assertEquals("classic_15", room.micLayout)
    }

    @Test
    fun aThemeFromTheBagBecomesTheRoomsTheme() {
        server.backend.handler<BalanceHandler>().add(me, 150)
        runBlocking { ApiHolder.api.create(FrameApi::class.java).addPartyBackgroundResource(mapOf("unique_key" to "bg_night", "level" to 0)) }
        val room = party.createRoom(me, "Mine")
        settings(room)
        compose.onNodeWithText("Default").performClick()
        TestSession.shown(compose, "Night").performClick()
        TestSession.idleUntil { room.background == "Night" }
        // The room's background shows the theme's file once it is loaded; "Default" brings the built-in one back.
        val night = server.backend.handler<StoreHandler>().themeColour("bg_night")
        TestSession.idleUntil { shownBackground()?.getPixel(0, 0) == night }
        compose.onNodeWithText("Default").performClick()
        TestSession.idleUntil { room.background == null && shownBackground()?.getPixel(0, 0) != night }
        assertTrue(shownBackground()!!.sameAs((app.getDrawable(R.mipmap.party_chat_bg) as BitmapDrawable).bitmap))
    }

    /** What the room screen's background view shows. */
    private fun shownBackground() = ((roomScreen.binding.background.getChildAt(0) as? ImageView)?.drawable as? BitmapDrawable)?.bitmap

    @Test
    fun aVisitorsRoomTakesTheModeAndThemeTheOwnerSets() {
        val room = party.createRoom(ann, "Friday").apply { micLayoutOptions += "classic_15" }
        enter(room)
        server.backend.handler<BalanceHandler>().add(ann, 150)
        asAnn("POST", "user/resources/party-background", """{"unique_key":"bg_night","level":0}""")
        asAnn("PUT", "rooms/${room.id}", """{"mic_layout":"classic_15","background":"bg_night"}""")
        val night = server.backend.handler<StoreHandler>().themeColour("bg_night")
        TestSession.idleUntil { roomScreen.binding.micLayout.avatarViews.size == 15 && shownBackground()?.getPixel(0, 0) == night }
    }

    /** A request of Ann's app (the room's owner) to the server. */
    private fun asAnn(method: String, path: String, json: String) {
        val token = server.backend.handler<TokenHandler>().issue(ann)["access_token"]
        val request = Request.Builder().url(server.url + "api/ms/v1/nimi/virtual/" + path).header("Authorization", "Bearer $token")
            .method(method, json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string().startsWith("{\"code\":0")) }
    }

    @Test
    fun theOnlineCountOpensTheUsersInTheRoom() {
        val screen = enter(party.createRoom(me, "Mine"))
        screen.binding.onlineLayout.performClick()
        TestSession.shown(compose, "Ann", substring = true)
    }

    @Test
    fun aMembersCardShowsThemAndFollowsThem() {
        val screen = enter(party.createRoom(me, "Mine"))
        MemberInfoDialog.show(screen, ann.toString())
        TestSession.shown(compose, "Ann", substring = true)
        compose.onNodeWithText("Follow").performClick()
        TestSession.shown(compose, "Following")
    }

    /** The room's invitation settings from the server (the app reads them from its config). */
    private fun invitationsOn(key: String) {
        server.backend.handler<ConfigHandler>().set("ab_settings", JsonParser.parseString("""{"asr":{"$key":true}}"""))
        TestSession.fetchSettings { ConfigReader.getBoolean("ab_settings.asr.$key", false) }
        party.dailyEnterReward = 0
    }

    @Test
    fun aVisitorIsInvitedToAFreeMicWhileTheHostTalksAndJoinsIt() {
        invitationsOn("enableTakeMicPopup")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val room = party.createRoom(ann, "Friday").apply { seats[0].userId = ann }
        val screen = enter(room)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertTrue(screen.supportFragmentManager.fragments.any { it is PartyChatDialogFragment })
        compose.onNodeWithText("Join now").performClick()
        TestSession.idleUntil { room.seats[1].userId == me }
    }

    @Test
    fun aDismissedMicInvitationIsNotOfferedAgainWithinTheSilentTime() {
        invitationsOn("enableTakeMicPopup")
        val screen = enter(party.createRoom(ann, "Friday").apply { seats[0].userId = ann })
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        screen.chatModel.dismissInviteTakeMicPopup()
        screen.chatModel.showInviteTakeMicPopup()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(false, screen.chatModel.takeMicPopupVisible.value)
    }

    @Test
    fun aVisitorIsAskedToFollowTheRoomAndFollowsIt() {
        invitationsOn("enableFollowRoomPopup")
        val room = party.createRoom(ann, "Friday")
        val screen = enter(room)
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        assertTrue(screen.supportFragmentManager.fragments.any { it is PartyInviteDialog })
        compose.onNodeWithText("Follow").performClick()
        TestSession.idleUntil { me in room.followers }
    }

    @Test
    fun aMicInvitationFromTheHostIsAcceptedOnAFreeSeatAndAnswered() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val room = party.createRoom(ann, "Friday")
        val screen = enter(room)
        val invite = other.client.createMessage("party_chat_invite_member")
        invite.rawMessage = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write("""{"from":"Ann"}""".toByteArray()) } }.toByteArray()
        other.client.sendMessageToPeer(me.toString(), invite, SendMessageOptions(), null)
        idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<BeInvitedDialogFragment>().single()
        dialog.binding.third.performClick()
        TestSession.idleUntil { room.seats[0].userId == me }
        val answer = other.heard.single { it.text == "party_chat_receive_join" }
        assertEquals("true", ChatMessage.getBody(answer)["receive"])
    }
}
