package app.store.actions

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.allViews
import androidx.test.core.app.ActivityScenario
import app.balance.AccountManager
import app.balance.TestSession
import app.net.ApiHolder
import app.party.ui2.FrameApi
import backend.BackendRule
import backend.BalanceHandler
import backend.StoreHandler
import com.bumptech.glide.integration.compose.DisplayedDrawableKey
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.play.GiftAnimationPlayCompatView
import com.zenretix.nearby.party.commercial.gift.play.GiftPlayDialog
import imageloader.ImagePreloader
import org.libpag.PAGImageView
import org.robolectric.Shadows.shadowOf
import party.store.ui.BagEntryEffectFragment
import com.zenretix.nearby.party.feature.store.BagActivity
import com.zenretix.nearby.party.feature.store.StoreActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import party.store.ui.StoreEntryEffectFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * I1/I9: the store's buy button (StoreFrameUiKt): the coins shown come from the wallet, a frame bought for its
     * 30-day price is charged there and here, and a buy past the balance is refused and charges nothing.
     */
    @Test
    fun buyingAFrameChargesTheWalletAndRefusesPastTheBalance() {
        val me = TestSession.signIn("store-buyer")
        server.backend.handler<BalanceHandler>().add(me, 500)
        AccountManager.loadBalance()
        TestSession.idleUntil { AccountManager.balanceLiveData.value?.balance == 500 }

        val vm = StoreViewModel()
        vm.getFrames()
        TestSession.idleUntil { vm.framesState.value.items.isNotEmpty() }
        val frame = vm.framesState.value.items.first { it.unique_key == "frame_gold" }
        val price = frame.price_arr[1].price
        vm.requestWithResult({ vm.buyFrame(frame, 1) }, { BuyFrameCallback(vm, frame, price).invoke() })
        TestSession.idleUntil { vm.framesLiveData.value == frame }
        assertEquals(200, AccountManager.balanceLiveData.value?.balance)
        assertEquals(200, server.backend.handler<BalanceHandler>().balanceOf(me))
        assertEquals(listOf("frame_gold"), server.backend.handler<StoreHandler>().ownedBy(me, "frames").map { it.item.key })

        vm.requestWithResult({ vm.buyFrame(frame, 1) }, { BuyFrameCallback(vm, frame, price).invoke() })
        TestSession.idleUntil { vm.errorLiveData.value != null }
        assertEquals(4001, vm.errorLiveData.value!!.code)
        assertEquals(200, server.backend.handler<BalanceHandler>().balanceOf(me))
        assertEquals(200, AccountManager.balanceLiveData.value?.balance)
    }

    /**
     * I2: the store's bag button opens the bag; on its bubble tab, a bubble bought for 7 days shows the days left, a tap
     * wears it (saved at the server, the card says "Wearing") and the next takes it off again.
     */
    @Test
    fun theBagShowsTheDaysLeftAndWearsABubble() {
        val me = TestSession.signIn("bag-owner")
        server.backend.handler<BalanceHandler>().add(me, 50)
        runBlocking { ApiHolder.api.create(FrameApi::class.java).addBubbleResources(mapOf("unique_key" to "bubble_pink", "level" to 0)) }
        Robolectric.buildActivity(StoreActivity::class.java).setup().use {
            // the bag icon, beside the balance
            TestSession.idleUntil { compose.onAllNodes(hasText("0")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasClickAction() and hasAnySibling(hasText("0"))).performClick()
        }
        ActivityScenario.launch<BagActivity>(TestSession.started(BagActivity::class.java)).use {
            compose.onNodeWithText("RoomBubble").performClick()
            TestSession.shown(compose, "Pink Bubble")
            compose.onNode(hasText("6 d") or hasText("7 d")).assertExists()
            val owned = { server.backend.handler<StoreHandler>().ownedBy(me, "bubbles").single() }
            compose.onNodeWithText("Pink Bubble").performClick()
            TestSession.shown(compose, "Wearing")
            assertTrue(owned().wearing)
            compose.onNodeWithText("Pink Bubble").performClick()
            TestSession.idleUntil { !owned().wearing }
        }
    }

    /**
     * The store's Gold Frame card draws the frame's file around my avatar (a ring of its colour, the centre
     * left clear), the Vehicle page's Red Car card its picture and a tap its detail; in the bag, the Red Car's card shows its picture, and its preview plays the car through the gift
     * player (the vehicle's animation, over its background PAG) once both files are fetched.
     */
    @Test
    fun theCardsShowTheirPicturesAFrameAroundTheAvatarAndTheCarsPreviewPlays() {
        val me = TestSession.signIn("store-pictures")
        val store = server.backend.handler<StoreHandler>()
        server.backend.handler<BalanceHandler>().add(me, 300)
        val api = ApiHolder.api.create(FrameApi::class.java)
        runBlocking { api.addFrameResources(mapOf("unique_key" to "frame_gold", "level" to 0)); api.addEntryEffectResources(mapOf("unique_key" to "car_red", "level" to 0)) }
        Robolectric.buildActivity(StoreActivity::class.java).setup().use { controller ->
            TestSession.shown(compose, "Gold Frame")
            val frame = store.fileColour("store/frame_gold_frame.png")
            TestSession.idleUntil { controller.get().window.decorView.allViews.filterIsInstance<ImageView>().any {
                colour(it.drawable) == frame && (it.drawable as BitmapDrawable).bitmap.getPixel(4, 4) == 0 } }
            // The Vehicle page's card shows the car's picture; a tap opens its detail, where it is previewed and bought.
            compose.onNodeWithText("Vehicle").performClick()
            TestSession.idleUntil { store.fileColour("store/car_red.png") in glidePictures() }
            compose.onNodeWithText("Red Car").performClick()
            TestSession.shown<StoreEntryEffectFragment>(controller.get()).dismissNow()
            TestSession.idleUntil { compose.onAllNodes(hasText("0")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasClickAction() and hasAnySibling(hasText("0"))).performClick()
        }
        ActivityScenario.launch<BagActivity>(TestSession.started(BagActivity::class.java)).use { scenario ->
            compose.onNodeWithText("Vehicle").performClick()
            TestSession.shown(compose, "Red Car")
            TestSession.idleUntil { store.fileColour("store/car_red.png") in glidePictures() }
            compose.onNodeWithText("Red Car").performClick()
            // The detail fetches both files as it opens; its preview button (the last of its pictures) plays them.
            TestSession.idleUntil { listOf("store/car_red.mp4", "store/car_red.pag").all { ImagePreloader.getCachedFile(it) != null } }
            lateinit var bag: BagActivity
            scenario.onActivity { bag = it }
            compose.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()
            // One main-thread task at a time: the play is gone again once it has ended (and the detail opens anew).
            val looper = shadowOf(Looper.getMainLooper())
            val end = System.currentTimeMillis() + 30_000
            var play: View? = null
            while (play == null) {
                check(System.currentTimeMillis() < end) { "the car did not play" }
                play = (bag.supportFragmentManager.findFragmentById(R.id.party_anim_layout) as? GiftPlayDialog)?.view
                if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            }
            val background = play!!.allViews.filterIsInstance<PAGImageView>().single()
            assertEquals(ImagePreloader.getCachedFile("store/car_red.pag")!!.absolutePath to true, background.path to background.isPlaying)
            assertEquals(View.VISIBLE, play!!.findViewById<GiftAnimationPlayCompatView>(R.id.gift_play_view).binding.animView.visibility)
            TestSession.idleUntil { bag.supportFragmentManager.findFragmentById(R.id.party_anim_layout) == null &&
                bag.supportFragmentManager.fragments.any { it is BagEntryEffectFragment } }
        }
    }

    /** A picture's colour, as its top-left pixel. */
    private fun colour(picture: Drawable?) = (picture as? BitmapDrawable)?.bitmap?.getPixel(0, 0)

    /** The colours of the pictures the screens' Glide images show. */
    private fun glidePictures() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(DisplayedDrawableKey), useUnmergedTree = true)
        .fetchSemanticsNodes(atLeastOneRootRequired = false).mapNotNull { colour(it.config[DisplayedDrawableKey]()) }
}
