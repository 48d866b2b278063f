package party.room

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.Looper
import app.avatar.anim2.AvatarAnimHelper
import app.gift.GiftPlayQueue
import backend.TipApiHandler
import app.chat2.NoopCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftFloatingView
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftMessageView
import com.zenretix.nearby.party.commercial.gift.play.GiftPlayFragment
import org.robolectric.Shadows.shadowOf
import app.party3.ChatManager
import app.party3.PartyRoomManager
import com.google.gson.JsonParser
import com.zenretix.nearby.party.entity.ChatMessage
import androidx.fragment.app.FragmentActivity
import app.files.DialogUtils
import app.party2.ComposeContentFragment
import org.robolectric.Robolectric
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.gift.ui.GiftApi
import app.party.ui2.FrameApi
import party.chat.PartyRoomApi
import app.login2.TestAccounts
import app.login2.UserSession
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
import org.robolectric.shadows.ShadowLooper
import android.view.View
import android.view.ViewGroup
import app.balance.AccountManager
import app.chat.ConversationFetchCallback
import app.couple2.CoupleRingFragment
import app.gift.ui.SendRingConfirmDialog
import com.zenretix.nearby.party.dialogs.MemberInfoDialog
import java.util.Base64
import org.xerial.snappy.Snappy
import imageloader.ImagePreloader
import java.io.File
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.test.SemanticsMatcher
import backend.StoreHandler
import com.bumptech.glide.integration.compose.DisplayedDrawableKey

/** D26/D27/D34: what a room shows: gift plays and banners, rankings, mic stickers. */
@RunWith(AndroidJUnit4::class)
class RoomShowsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private var me = 0L
    private var ann = 0L
    private var annHx = ""
    private var annToken = ""
    private lateinit var activity: FragmentActivity
    private lateinit var party: PartyHandler

    @Before
    fun signIn() {
        TestAccounts.signIn("Ann").let { ann = it.user_id; annHx = it.hx_username; annToken = UserSession.jwtToken.access_token }
        me = RoomScreens.signIn("Bea")
        party = server.backend.handler()
        server.backend.handler<BalanceHandler>().add(me, 1000)
        activity = RoomScreens.start()
        // The app's file cache outlives a test: each starts with none, so the plays fetch their files.
        File(ImagePreloader.loader.dir).deleteRecursively()
    }

    @After
    fun leave() {
        RoomScreens.closeAll()
        EMClient.getInstance().logout(false)
        GiftPlayQueue.reset()
        AvatarAnimHelper.animList.clear()
        AvatarAnimHelper.animByName.clear()
    }

    /** A gift to the room's host, sent in the room: by me, or by the member signed in with [token]. */
    private fun gift(room: PartyHandler.Room, key: String, token: String? = null) = runBlocking {
        RoomScreens.api(token).create(GiftApi::class.java).sendGift(
            mapOf("receiver_uids" to listOf(room.hostId), "resource_unique_key" to key, "resource_num" to 1, "room_id" to room.id.toLong()))
    }

    /** D26: a gift with an animation, sent to me in my room by another member: its file is fetched, then it plays, its banner on the board. */
    @Test
    fun aGiftAnotherMemberSendsInMyRoomShowsItsBannerOnTheBoardAndPlaysItsAnimation() {
        server.backend.handler<BalanceHandler>().add(ann, 1000)
        val room = party.createRoom(me, "Mine")
        val screen = RoomScreens.open(activity, room.id)
        gift(room, "car", annToken)

        // One main-thread task at a time: the play's fragment is gone again once its animation has ended.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        var play: GiftPlayFragment? = null
        while (play == null) {
            check(System.currentTimeMillis() < end) { "the gift did not play" }
            play = screen.supportFragmentManager.findFragmentById(R.id.party_anim_layout) as? GiftPlayFragment
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        assertEquals("car" to "Ann", play.giftResult!!.gift.unique_key to play.senderInfo?.nickname)
        val banner = screen.binding.boardView.getChildAt(0) as PartyGiftMessageView
        assertEquals("Ann", banner.binding.nameView.text.toString())
        assertEquals("send to Bea", banner.binding.descView.text.toString())
        TestSession.idleUntil { screen.supportFragmentManager.findFragmentById(R.id.party_anim_layout) == null }
    }

    /** D26: two gifts with the same animation, sent to me together before its file is fetched: both play, in turn. */
    @Test
    fun twoGiftsWithTheSameAnimationSentTogetherBothPlay() {
        server.backend.handler<BalanceHandler>().add(ann, 2000)
        val room = party.createRoom(me, "Mine")
        val screen = RoomScreens.open(activity, room.id)
        repeat(2) { gift(room, "car", annToken) }
        // The room hears both before the animation's file comes: the server answers no request while the test holds it.
        synchronized(server.backend) { ShadowLooper.idleMainLooper() }

        // The plays, one main-thread task at a time.
        val played = ArrayList<GiftPlayFragment>()
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (played.size < 2 && System.currentTimeMillis() < end) {
            val play = screen.supportFragmentManager.findFragmentById(R.id.party_anim_layout) as? GiftPlayFragment
            if (play != null && played.none { it === play }) played += play
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        assertEquals(List(2) { "car" to "Ann" }, played.map { it.giftResult!!.gift.unique_key to it.senderInfo?.nickname })
        TestSession.idleUntil { screen.supportFragmentManager.findFragmentById(R.id.party_anim_layout) == null }
    }

    /** A floating banner of a kind the room does not know leaves again, and the gift's banner after it shows. */
    @Test
    fun aFloatingBannerOfAnUnknownKindLeavesAndTheNextOneShows() {
        val room = party.createRoom(me, "Mine")
        val screen = RoomScreens.open(activity, room.id)
        // The banners as they come on the screen.
        val shown = ArrayList<PartyGiftFloatingView>()
        screen.binding.floatingScreen.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { shown += child as PartyGiftFloatingView }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        fun float(type: String) = party.system(room, "floating_scene", mapOf("type" to type,
            "sender" to mapOf("user_id" to ann, "nickname" to "Ann"), "receivers" to listOf(mapOf("user_id" to me, "nickname" to "Bea")),
            "gift" to mapOf("unique_key" to "car", "name" to "Car"), "float_level" to mapOf("bg_pag_url" to "gifts/car.mp4")))
        float("level_up")
        // The second comes once the first is on the screen, so the two can't swap while its file is fetched.
        TestSession.idleUntil { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); shown.size == 1 }
        float("gift")
        TestSession.idleUntil { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); shown.size == 2 }
        assertEquals(listOf(View.GONE, View.VISIBLE), shown.map { it.binding.giftViews.giftContainer.visibility })
        assertEquals("Car", shown[1].binding.giftViews.giftName1.text.toString())
    }

    /** A floating banner that waited for its background shows once, though the background is fetched again for a later one. */
    @Test
    fun aFloatingBannerThatWaitedForItsBackgroundShowsOnce() {
        val room = party.createRoom(me, "Mine")
        val floating = RoomScreens.open(activity, room.id).binding.floatingScreen
        val shown = ArrayList<PartyGiftFloatingView>()
        floating.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { shown += child as PartyGiftFloatingView }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        fun float(gift: String) = party.system(room, "floating_scene", mapOf("type" to "gift",
            "sender" to mapOf("user_id" to ann, "nickname" to "Ann"), "receivers" to listOf(mapOf("user_id" to me, "nickname" to "Bea")),
            "gift" to mapOf("unique_key" to "car", "name" to gift), "float_level" to mapOf("bg_pag_url" to "gifts/car.mp4")))
        float("Car")
        TestSession.idleUntil { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); shown.size == 1 && floating.childCount == 0 }
        // The background leaves the cache, so the next banner with it waits for it to be fetched again.
        File(ImagePreloader.getCachePath("gifts/car.mp4")).delete()
        float("Rose")
        TestSession.idleUntil { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); shown.size >= 2 && floating.childCount == 0 }
        assertEquals(listOf("Car", "Rose"), shown.map { it.binding.giftViews.giftName1.text.toString() })
    }

    /** A gift's picture, from the picture host, on its tile in the gift panel (opened on the host's card). */
    @Test
    fun aGiftsPictureShowsOnItsTileInTheGiftPanel() {
        val room = party.createRoom(ann, "Friday").apply { seats[0].userId = ann }
        val screen = RoomScreens.open(activity, room.id)
        MemberInfoDialog.show(screen, ann.toString())
        TestSession.shown(compose, "Ann", substring = true)
        compose.onNodeWithText("Gift").performClick()
        val rose = server.backend.handler<StoreHandler>().fileColour("gifts/rose.png")
        // The chosen gift's name scrolls for ever: frames run only when the test moves the clock.
        compose.mainClock.autoAdvance = false
        TestSession.idleUntil { compose.mainClock.advanceTimeByFrame()
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(DisplayedDrawableKey), useUnmergedTree = true).fetchSemanticsNodes(atLeastOneRootRequired = false)
                .any { (it.config[DisplayedDrawableKey]() as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == rose } }
    }

    /**
     * J6: a ring sent to the host from the room's gift panel (opened on her card) is heard in the room as a ring, her
     * phone among it, and plays there with its animation, fetched from the server; its pop-up is the receiver's alone.
     */
    @Test
    fun aRingFromTheGiftPanelIsHeardAndPlayedInTheRoomAsARing() {
        TestSession.serve("""{"enablecouples":true}""") { ConversationFetchCallback.isCouplesEnabled() }
        val room = party.createRoom(ann, "Friday").apply { seats[0].userId = ann }
        val heard = RoomScreens.Member(room.id, ann).heard
        val screen = RoomScreens.open(activity, room.id)
        MemberInfoDialog.show(screen, ann.toString())
        TestSession.shown(compose, "Ann", substring = true)
        compose.onNodeWithText("Gift").performClick()
        TestSession.shown(compose, "Ring").performClick()
        // The chosen ring's name scrolls for ever: frames run only when the test moves the clock. The panel shows the
        // ring, and my balance, fetched as it opens.
        compose.mainClock.autoAdvance = false
        TestSession.idleUntil { compose.mainClock.advanceTimeByFrame()
            compose.onAllNodesWithText("Silver Ring").fetchSemanticsNodes().isNotEmpty() && AccountManager.balanceLiveData.value?.balance == 1000 }
        compose.onNodeWithText("Send").performClick()
        TestSession.shown<SendRingConfirmDialog>(screen).requireView().findViewById<View>(R.id.confirm).performClick()

        // One main-thread task at a time: the play's fragment is gone again once its animation has ended.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        var play: GiftPlayFragment? = null
        while (play == null) {
            check(System.currentTimeMillis() < end) { "the ring did not play" }
            play = screen.supportFragmentManager.findFragmentById(R.id.party_anim_layout) as? GiftPlayFragment
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        assertEquals("ring_silver" to true, play.giftResult!!.gift.unique_key to play.giftResult!!.is_ring)
        TestSession.idleUntil { screen.supportFragmentManager.findFragmentById(R.id.party_anim_layout) == null }
        assertTrue(screen.supportFragmentManager.fragments.none { it is CoupleRingFragment })
        // What the server tells the room: snappy-compressed JSON in base64.
        val told = heard.mapNotNull { runCatching { String(Snappy.uncompress(Base64.getUrlDecoder().decode(it.text))) }.getOrNull() }
            .map { JsonParser.parseString(it).asJsonObject }.single { it["type"].asString == "send_gifts" }["data"].asJsonObject
        assertEquals(listOf(ann, true), listOf(told["receivers"].asJsonArray[0].asJsonObject["user_id"].asLong, told["is_ring"].asBoolean))
    }

    /**
     * A member who wears a vehicle is announced in my room by it as she enters (its file fetched first), entries
     * arriving together play in turn; wearing none, she enters unannounced.
     */
    @Test
    fun aMemberWearingACarEntersMyRoomWithItAndEntriesTogetherPlayInTurn() {
        server.backend.handler<BalanceHandler>().add(ann, 1000)
        val room = party.createRoom(me, "Mine")
        val screen = RoomScreens.open(activity, room.id)
        fun annEnters() = runBlocking { RoomScreens.api(annToken).create(PartyRoomApi::class.java).enterRoom(room.id, mapOf("password" to "")) }
        // The plays, one main-thread task at a time.
        val played = ArrayList<GiftPlayFragment>()
        val looper = shadowOf(Looper.getMainLooper())
        fun playUntil(count: Int) {
            val end = System.currentTimeMillis() + 20_000
            while (played.size < count && System.currentTimeMillis() < end) {
                val play = screen.supportFragmentManager.findFragmentById(R.id.party_anim_layout) as? GiftPlayFragment
                if (play != null && played.none { it === play }) played += play
                if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            }
        }
        // Wearing none: what the room heard as she entered left nothing to play.
        annEnters()
        ShadowLooper.idleMainLooper()
        assertTrue(GiftPlayQueue.pending.isEmpty() && GiftPlayQueue.awaiting.isEmpty())

        // She buys the Red Car and wears it, as the store does; her next entry plays it, two later ones arrive together.
        runBlocking { RoomScreens.api(annToken).create(FrameApi::class.java).run {
            addEntryEffectResources(mapOf("unique_key" to "car_red", "level" to 0)); updateDress("car_red") } }
        annEnters()
        playUntil(1)
        TestSession.idleUntil { screen.supportFragmentManager.findFragmentById(R.id.party_anim_layout) == null }
        repeat(2) { annEnters() }
        playUntil(3)
        assertEquals(List(3) { "Ann" to "store/car_red.mp4" }, played.map { it.senderInfo?.nickname to it.giftResult!!.gift.animation_url })
    }

    /** The room ranking's help, when its screen is recreated (turned), shows its text again and OK closes it. */
    @Test
    fun theRankingsHelpShowsItsTextAgainWhenItsScreenIsRecreated() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { page ->
            DialogUtils.showDialog(page.get(), ComposeContentFragment("Rank the top 50 rooms today"))
            TestSession.shown(compose, "Rank the top 50 rooms today")
            page.recreate()
            TestSession.shown(compose, "Rank the top 50 rooms today")
            compose.onNodeWithText("OK").performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(page.get().supportFragmentManager.fragments.none { it is ComposeContentFragment })
        }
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
        TestSession.shown(compose, "Friday")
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
        val heard = RoomScreens.Member(room.id, ann).heard
        val session = PartyRoomManager.getInstance().room!!
        ChatManager.takeMicFromInvite(session, screen, 2)
        TestSession.idleUntil { session.isCurrentUserOnMic() }
        ShadowLooper.idleMainLooper()

        screen.binding.partyAvatarAnimEntry.performClick()
        ShadowLooper.idleMainLooper()
        TestSession.shown(compose, "Kiss").performClick()
        TestSession.idleUntil { heard.any { it.text == "party_avatar_anim" } }
        val sent = ChatMessage.getBody(heard.single { it.text == "party_avatar_anim" })
        assertEquals("Kiss", JsonParser.parseString(sent["anim"].toString()).asJsonObject["sticker_name"].asString)
        assertEquals("2", sent["index"])
    }

    @Test
    fun theShareSheetSendsTheRoomIntoAFriendsChat() {
        server.backend.handler<TipApiHandler>().apply { follow(me, ann); follow(ann, me) }
        EMClient.getInstance().loginWithToken(UserSession.userInfo.hx_username, "t", NoopCallBack())
        val room = party.createRoom(ann, "Friday")
        RoomScreens.open(activity, room.id).binding.share.performClick()
        compose.onNodeWithText("Friends").performClick()
        TestSession.shown(compose, "Ann")
        compose.onNodeWithText("Invite").performClick()
        // Shared: her row's Invite greys.
        TestSession.idleUntil { SharePartyRoomModel.roomMembersCache[2]?.single()?.first == ann.toString() }

        // What Ann's chat with me receives: the room's card.
        val mine = UserSession.userInfo.hx_username
        EMClient.getInstance().logout(false)
        EMClient.getInstance().loginWithToken(annHx, "t", NoopCallBack())
        val card = EMClient.getInstance().chatManager().getConversation(mine).lastMessage.body as EMCustomMessageBody
        assertEquals("voice_call", card.event())
        assertEquals(room.id, card.params["room_id"])
    }
}
