package com.zenretix.nearby.party.profile

import android.graphics.Bitmap
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.AccountManager
import app.balance.TestSession
import app.balance.TestSession.idleUntil
import app.config2.SettingsReader
import app.dialogs.firstrecharge.RewardRechargeFragment
import app.executor.RouterInit
import app.login2.TestAccounts
import app.login2.UserService
import app.login2.VirtualUserModel
import app.net.ApiHolder
import app.party.ui2.FrameApi
import app.route.RouteUri
import app.ui.hiltctx.UserDetailFragment
import backend.BackendRule
import backend.BalanceHandler
import backend.NimiApiHandler
import backend.StoreHandler
import backend.TipApiHandler
import backend.VirtualProfileApiHandler
import com.android.billingclient.api.PlayBillingService
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.DiscoverLocalModel
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** The party profile page (E1), its first-visit tip (E2), the party profile editor (E3), the report/block sheet (E6), titles (E7), and the discover page (C9). */
@RunWith(AndroidJUnit4::class)
class PartyProfileTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val rule = createEmptyComposeRule()

    /** Signs "Ana" up, then "me" in with my party profile loaded; returns (me, Ana). */
    private fun meAndAna(): Pair<Long, Long> {
        TestAccounts.signedOut()
        val ana = TestAccounts.signIn("Ana").user_id
        val me = TestAccounts.signIn("Me").user_id
        loadMyPartyProfile(me)
        return me to ana
    }

    /** What the app keeps of my party profile (VirtualUserModel), as the server has it. */
    private fun loadMyPartyProfile(me: Long) {
        val profile = server.backend.handler<VirtualProfileApiHandler>().profile(me)
        VirtualUserModel.userInfo = server.backend.gson.run { fromJson(toJson(profile), UserInfo::class.java) }
    }

    /** Opens [path] as the app's links do; returns the screen it starts. */
    private fun <T : android.app.Activity> openRoute(path: String, screen: Class<T>, id: String? = null): ActivityScenario<T> {
        RouterInit.init()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RouteUri.buildUri(path).apply { if (id != null) putExtra("id", id) }.start(host)
        return ActivityScenario.launch(TestSession.started(screen))
    }

    /** Opens [id]'s party page through its route, as the avatars everywhere do. */
    private fun openPage(id: Long) = openRoute("/party/user", PartyUserDetailActivity::class.java, id.toString())

    private fun waitFor(text: String) = TestSession.shown(rule, text, substring = true)

    /** E1: another user's page shows their party profile; Follow is saved at the server. */
    @Test
    fun aUsersPageShowsTheirProfileAndFollows() {
        val (me, ana) = meAndAna()
        openPage(ana).use {
            waitFor("Ana")
            rule.onNodeWithText("Follow").performClick()
            idleUntil { server.backend.handler<TipApiHandler>().follows(me, ana) }
        }
    }

    /** E2: my own page shows the redefine tip on the first visit; "Go" opens the party profile editor. */
    @Test
    fun myFirstVisitShowsTheRedefineTip() {
        val (me, _) = meAndAna()
        openPage(me).use {
            waitFor("Redefine yourself")
            rule.onNodeWithText("Go").performClick()
            TestSession.started(PartyEditProfileActivity::class.java)
        }
    }

    /** E3: the editor's nickname row opens the nickname editor; the saved nickname reaches the server and the row. */
    @Test
    fun theNicknameIsEdited() {
        val (me, _) = meAndAna()
        ActivityScenario.launch(PartyEditProfileActivity::class.java).use {
            rule.onNodeWithText("Nickname").performClick()
            waitFor("Edit Nickname")
            rule.onNode(hasSetTextAction()).performTextReplacement("Nova")
            rule.onNodeWithText("Save").performClick()
            idleUntil { VirtualUserModel.getUserInfo().nickname == "Nova" }
            assertEquals("Nova", server.backend.handler<VirtualProfileApiHandler>().profile(me)["nickname"])
            waitFor("Nova")
        }
    }

    /**
     * E3: a paid avatar change (the day's free ones used) of a user who just signed in: "Confirm" with too few coins opens
     * the recharge sheet; once 300 coins are bought there (paid on Play), the picked photo becomes the avatar and the
     * server takes its 100 coins.
     */
    @Test
    fun aPaidAvatarChangeTakesItsCoins() {
        TestSession.serve("""{"profile_modification":{"enableAvatar":true},"home_settings":{"freeUploadTimes":0}}""") {
            SettingsReader.getBoolean("profile_modification.enableAvatar", false)
        }
        val me = TestAccounts.logIn("Me", Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        loadMyPartyProfile(me)
        RouterInit.init()
        ActivityScenario.launch(PartyEditProfileActivity::class.java).use { scenario ->
            idleUntil { AccountManager.balanceLiveData.value?.balance == 0 }
            fun confirm() {
                // the header's avatar, above the rows
                rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("Profile Cover"))).onFirst().performClick()
                waitFor("Confirm").performClick()
            }
            confirm()
            lateinit var sheet: RewardRechargeFragment
            scenario.onActivity { sheet = TestSession.shown(it) }
            waitFor("₱275.00")
            PlayBillingService.payNextPurchase()
            rule.onNodeWithText("300").performClick()
            idleUntil { AccountManager.balanceLiveData.value?.balance == 300 }
            sheet.dismissNow()

            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the gallery opens on no tap within 600 ms of its last one
            confirm()
            val photo = File.createTempFile("avatar", ".png")
            photo.outputStream().use { Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            SelectorProviders.getInstance().run {
                selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { cutPath = photo.path }))
                destroy()
            }
            idleUntil { AccountManager.balanceLiveData.value?.balance == 200 }
            assertEquals(VirtualUserModel.getUserInfo().avatar_url, server.backend.handler<VirtualProfileApiHandler>().profile(me)["avatar_url"])
            assertEquals(200, server.backend.handler<BalanceHandler>().balanceOf(me))
        }
    }

    /** E6: the "more" sheet of another user's page blocks them at the server, and the page shows them blocked. */
    @Test
    fun theMoreSheetBlocksTheUser() {
        val (me, ana) = meAndAna()
        openPage(ana).use { scenario ->
            waitFor("Ana")
            scenario.onActivity { activity ->
                val model = ViewModelProvider(activity)[PartyUserDetailModel::class.java]
                UserDetailFragment.Launcher.show(activity, model.userInfoLive.value!!, "virtual_detail")
            }
            ShadowLooper.idleMainLooper()
            rule.onNodeWithText("Block").performClick()
            idleUntil { ana in server.backend.handler<NimiApiHandler>().blacklists[me].orEmpty() }
            idleUntil { rule.onAllNodes(hasText("Follow")).fetchSemanticsNodes().isEmpty() }
        }
    }

    /** E7: a worn title on my page opens its sheet; "Cancel wearing" takes it off at the server. */
    @Test
    fun aWornTitleIsTakenOffFromMyPage() {
        val (me, _) = meAndAna()
        server.backend.handler<BalanceHandler>().add(me, 120)
        val frames = ApiHolder.api.create(FrameApi::class.java)
        runBlocking {
            frames.addTitleResources(mapOf("unique_key" to "title_king", "level" to 0))
            frames.updateDress("title_king")
        }
        loadMyPartyProfile(me)
        openPage(me).use {
            if (rule.onAllNodes(hasText("Later")).fetchSemanticsNodes().isNotEmpty()) rule.onNodeWithText("Later").performClick()
            waitFor("King")
            rule.onNodeWithText("King").performClick()
            waitFor("Cancel wearing")
            rule.onNodeWithText("Cancel wearing").performClick()
            idleUntil { !server.backend.handler<StoreHandler>().ownedBy(me, "titles").single().wearing }
        }
    }

    /** C9: abroad, the discover page lists the users from my home country who live where I do. */
    @Test
    fun discoverListsUsersFromMyHomeCountry() {
        TestAccounts.signedOut()
        val service = ApiHolder.api.create(UserService::class.java)
        fun living(name: String, home: String) = TestAccounts.signIn(name).user_id.also {
            runBlocking { service.updateProfile(it, mapOf("local_country" to home, "country" to "JP")) }
        }
        val rosa = living("Rosa", "PH")
        living("Ken", "JP")
        living("Me", "PH")
        openRoute("/party/discover", DiscoverLocalActivity::class.java).use { scenario ->
            waitFor("Rosa")
            scenario.onActivity {
                assertEquals(listOf(rosa), ViewModelProvider(it)[DiscoverLocalModel::class.java].state.value.items.map { u -> u.user_id })
            }
        }
    }
}
