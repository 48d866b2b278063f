package party.room

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import app.avatar.anim2.AvatarAnimHelper
import app.gift.GiftPlayQueue
import backend.OssHandler
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftMessageView
import com.zenretix.nearby.party.commercial.gift.play.GiftPlayFragment
import org.robolectric.Shadows.shadowOf
import app.party3.ChatManager
import app.party3.PartyRoomManager
import com.google.gson.JsonParser
import com.zenretix.nearby.party.entity.ChatMessage
import io.agora.rtm.JoinChannelOptions
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmMessage
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.executor.RouterInit
import app.gift.ui.GiftApi
import app.login2.TestAccounts
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.net.ApiHolder
import backend.BackendRule
import backend.BalanceHandler
import backend.PartyHandler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** D26/D27/D34: what a room shows: gift plays and banners, rankings, mic stickers. */
@RunWith(AndroidJUnit4::class)
class RoomShowsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private var me = 0L
    private var ann = 0L
    private lateinit var activity: FragmentActivity
    private lateinit var party: PartyHandler

    @Before
    fun signIn() {
        ann = TestAccounts.signIn("Ann").user_id
        me = TestAccounts.signIn("Bea").user_id
        VirtualUserModel.userInfo = UserSession.userInfo
        RouterInit.init()
        TestSession.startFacebookSdk()
        party = server.backend.handler()
        server.backend.handler<BalanceHandler>().add(me, 1000)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun leave() {
        RoomScreens.closeAll()
        other.logout(null)
        GiftPlayQueue.reset()
        AvatarAnimHelper.animList.clear()
        AvatarAnimHelper.animByName.clear()
    }

    private val other = RtmClient.createInstance(ApplicationProvider.getApplicationContext(), "", null)

    /** What another member of the room's channel receives. */
    private fun listen(room: PartyHandler.Room): List<RtmMessage> {
        val heard = ArrayList<RtmMessage>()
        other.login("", ann.toString(), null)
        other.createChannel(room.id, object : RtmChannelListener {
            override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) { heard += message }
            override fun onMemberCountUpdated(count: Int) {}
            override fun onAttributesUpdated(attributes: MutableList<RtmChannelAttribute>) {}
            override fun onMemberJoined(member: RtmChannelMember) {}
            override fun onMemberLeft(member: RtmChannelMember) {}
            override fun onBannedByServer() {}
        }).join(JoinChannelOptions(), null)
        return heard
    }

    /** A gift from me to the room's host, sent in the room. */
    private fun gift(room: PartyHandler.Room, key: String) = runBlocking {
        ApiHolder.api.create(GiftApi::class.java).sendGift(
            mapOf("receiver_uids" to listOf(room.hostId), "resource_unique_key" to key, "resource_num" to 1, "room_id" to room.id.toLong()))
    }

    @Test
    fun aGiftSentInTheRoomShowsItsBannerOnTheBoardAndPlaysItsAnimation() {
        server.backend.handler<OssHandler>().objects["gifts/car.mp4"] = OssHandler.StoredObject(ByteArray(64), "video/mp4")
        val room = party.createRoom(ann, "Friday")
        val screen = RoomScreens.open(activity, room.id)
        gift(room, "car")

        // One main-thread task at a time: the play's fragment is gone again once its animation has ended.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (screen.supportFragmentManager.findFragmentById(R.id.party_anim_layout) !is GiftPlayFragment) {
            check(System.currentTimeMillis() < end) { "the gift did not play" }
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        val banner = screen.binding.boardView.getChildAt(0) as PartyGiftMessageView
        assertEquals("Bea", banner.binding.nameView.text.toString())
        assertEquals("send to Ann", banner.binding.descView.text.toString())
        TestSession.idleUntil { screen.supportFragmentManager.findFragmentById(R.id.party_anim_layout) == null }
    }

    @Test
    fun theContributionBarOpensTodaysRoomRankingAndItsAvatarsTheRoomsContributors() {
        val friday = party.createRoom(1, "Friday")
        val saturday = party.createRoom(2, "Saturday")
        gift(friday, "heart")
        gift(saturday, "car")
        val screen = RoomScreens.open(activity, friday.id)
        assertEquals("10", screen.binding.textContribution.text.toString())

        screen.binding.contributionLayout.performClick()
        ShadowLooper.idleMainLooper()
        TestSession.idleUntil { runCatching { compose.onNodeWithText("Friday").assertExists() }.isSuccess }
        val top = compose.onNodeWithText("Saturday").fetchSemanticsNode().boundsInRoot.top
        assertTrue(top < compose.onNodeWithText("Friday").fetchSemanticsNode().boundsInRoot.top)
        compose.onNodeWithText("520").assertExists()

        screen.binding.contributionAvatarLayout.performClick()
        ShadowLooper.idleMainLooper()
        // Bea twice: first in the list, and her own place pinned under it.
        TestSession.idleUntil { compose.onAllNodesWithText("Bea").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("Today's Contribution").assertExists()
    }

    @Test
    fun aStickerChosenOnAMicPlaysOnMySeatAndTheRoomSeesIt() {
        val room = party.createRoom(1, "Friday")
        val screen = RoomScreens.open(activity, room.id)
        val heard = listen(room)
        val session = PartyRoomManager.getInstance().room!!
        ChatManager.takeMicFromInvite(session, screen, 2)
        TestSession.idleUntil { session.isCurrentUserOnMic() }
        ShadowLooper.idleMainLooper()

        screen.binding.partyAvatarAnimEntry.performClick()
        ShadowLooper.idleMainLooper()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Kiss").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Kiss").performClick()
        TestSession.idleUntil { heard.any { it.text == "party_avatar_anim" } }
        val sent = ChatMessage.getBody(heard.single { it.text == "party_avatar_anim" })
        assertEquals("Kiss", JsonParser.parseString(sent["anim"].toString()).asJsonObject["sticker_name"].asString)
        assertEquals("2", sent["index"])
    }
}
