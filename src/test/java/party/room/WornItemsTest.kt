package party.room

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.allViews
import androidx.core.view.drawToBitmap
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.base.fragment.PartyChatSender
import app.camera.toFullUrl
import app.login2.TestAccounts
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.party.ui2.FrameApi
import app.party3.ChatManager
import app.party3.PartyRoomManager
import app.store.actions.BagViewModel
import app.store.actions.WearFrameUpdate
import app.store.actions.dressFrameCoroutine
import backend.BackendRule
import backend.BalanceHandler
import backend.PartyHandler
import backend.StoreHandler
import backend.TokenHandler
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.MemberInfoDialog
import imageloader.ImagePreloader
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** What a user wears shows in rooms (ImagePreloader decodes the frames). */
@RunWith(AndroidJUnit4::class)
class WornItemsTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun leave() = RoomScreens.closeAll()

    /** The top-left pixel of the picture [view] shows (its background's, if no image view), once shown. */
    private fun pixel(view: View?) = ((if (view is ImageView) view.drawable else view?.background) as? BitmapDrawable)?.bitmap?.getPixel(0, 0)

    /**
     * Worn from the bag, the Gold Frame shows around my avatar on my seat and on another member's card of me till I take
     * it off, and the Pink Bubble around my next message: the server's profiles of me carry them.
     */
    @Test
    fun theWornFrameShowsOnMySeatAndOnAnothersCardOfMeAndTheBubbleOnMyNextMessage() {
        val store = server.backend.handler<StoreHandler>()
        val (frame, bubble) = listOf("frames", "bubbles").map { store.catalogue.getValue(it).single() }
        val me = RoomScreens.signIn("Bea")
        store.grant(me, "frames", frame, 7)
        store.grant(me, "bubbles", bubble, 7)
        val bag = BagViewModel().apply { getBagFrames(); getBagRoomBubbles() }
        TestSession.idleUntil { bag.framesState.value.items.isNotEmpty() && bag.bubblesState.value.items.isNotEmpty() }
        val gold = bag.framesState.value.items.single()
        // "Wear immediately" on each one's page of the bag; a bubble reloads my party profile
        bag.requestWithResult({ dressFrameCoroutine(true, bag, gold) }, { WearFrameUpdate(bag, true, gold).invoke() })
        bag.toggleWearing(1, bag.bubblesState.value.items.single())
        TestSession.idleUntil { bag.frameResult.value?.is_wearing == true && VirtualUserModel.userInfo?.dress?.room_bubble == bubble.animation }

        val room = server.backend.handler<PartyHandler>().createRoom(1, "Friday")
        val screen = RoomScreens.open(RoomScreens.start(), room.id)
        ChatManager.takeMicFromInvite(PartyRoomManager.getInstance().room!!, screen, 3)
        val seat = screen.binding.micLayout.avatarViews[3].binding!!.avatar
        TestSession.idleUntil { seat.imageView?.drawable != null }
        assertEquals(store.fileColour(frame.animation), pixel(seat.imageView))

        PartyChatSender.sendChatMessage("hello")
        val line = { screen.binding.chatList.allViews.filterIsInstance<TextView>().firstOrNull { it.id == R.id.content && it.text.toString() == "hello" } }
        TestSession.idleUntil { pixel(line()) == store.fileColour(bubble.animation) }

        // Ann's app (on this phone after mine) opens my card in the room; I take the frame off from mine; she opens it again.
        val myToken = server.backend.handler<TokenHandler>().issue(me)["access_token"]
        RoomScreens.closeAll()
        RoomScreens.signIn("Ann")
        val other = RoomScreens.open(RoomScreens.start(), room.id)
        fun card(): ImageView? {
            other.supportFragmentManager.fragments.filterIsInstance<MemberInfoDialog>().forEach { it.dismissNow() }
            MemberInfoDialog.show(other, me.toString())
            TestSession.shown(compose, "Bea", substring = true)
            val root = TestSession.shown<MemberInfoDialog>(other).requireView()
            return root.allViews.filterIsInstance<ImageView>().firstOrNull { it.tag == frame.animation.toFullUrl() }
        }
        val framed = card()
        TestSession.idleUntil { framed?.drawable != null }
        assertEquals(store.fileColour(frame.animation), pixel(framed))
        OkHttpClient().newCall(Request.Builder().url(server.url + "api/ms/v1/nimi/virtual/user/dress/frames/${frame.key}")
            .header("Authorization", "Bearer $myToken").delete().build()).execute().close()
        assertNull(card())
    }

    /**
     * Cleo's worn Star Card shows on my card of her from its second opening (the first fetches its file, as
     * the app does); Ann, who wears none, shows none.
     */
    @Test
    fun aMembersWornProfileCardShowsOnHerCardAndNoneOnOneWhoWearsNone() {
        val card = server.backend.handler<StoreHandler>().catalogue.getValue("profile-cards").single()
        val cleo = TestAccounts.signIn("Cleo").user_id
        server.backend.handler<BalanceHandler>().add(cleo, card.prices.first().first)
        runBlocking { RoomScreens.api(UserSession.jwtToken.access_token).create(FrameApi::class.java).run {
            addProfileCardResources(mapOf("unique_key" to card.key, "level" to 0)); updateDress(card.key) } }
        val ann = TestAccounts.signIn("Ann").user_id
        val me = RoomScreens.signIn("Bea")
        // The app's file cache outlives a test: the card's file is fetched here.
        File(ImagePreloader.loader.dir).deleteRecursively()
        val room = server.backend.handler<PartyHandler>().createRoom(me, "Mine").apply { seats[1].userId = ann; seats[2].userId = cleo }
        val screen = RoomScreens.open(RoomScreens.start(), room.id)
        val colour = server.backend.handler<StoreHandler>().fileColour(card.animation)
        // A tap on the seat of [name] opens her card; whether it shows the card's colour.
        fun cardShown(seat: Int, name: String): () -> Boolean {
            screen.supportFragmentManager.fragments.filterIsInstance<MemberInfoDialog>().forEach { it.dismissNow() }
            val avatar = screen.binding.micLayout.avatarViews[seat].binding!!
            TestSession.idleUntil { avatar.name.text == name }
            avatar.avatar.performClick()
            TestSession.shown(compose, name, substring = true)
            val view = TestSession.shown<MemberInfoDialog>(screen).requireView()
            return { view.drawToBitmap().let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }.contains(colour) }
        }
        cardShown(2, "Cleo")
        TestSession.idleUntil { ImagePreloader.getCachedFile(server.url + "img/" + card.animation) != null }
        val cleos = cardShown(2, "Cleo")
        TestSession.idleUntil(cleos)
        assertFalse(cardShown(1, "Ann")())
    }
}
