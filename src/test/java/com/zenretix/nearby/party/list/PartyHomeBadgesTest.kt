/*
 * Checks the party home's two badges: the new-follower dot held in NewTipModel.followerTipState
 * and the banner list held in PartyHomeModel. Each test seeds the backend through its handlers,
 * then opens PartyListActivity through the /party/list route. It waits with idleUntil on shared
 * state, then queries the server API to confirm that the seen state was written back there too.
 * Sign-in copies the session's user info into VirtualUserModel and initialises the router before
 * any route is built. The follower flag is a shared value that outlives the activities, so it is
 * reset after each test.
 */
package com.zenretix.nearby.party.list

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.balance.TestSession.idleUntil
import app.executor.RouterInit
import app.inject.BannerDialogFragment
import app.locationdialog.NewTipModel
import app.locationdialog.TipApi
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.net.ApiHolder
import app.party3.PartyApi
import app.route.RouteUri
import backend.BackendRule
import backend.PartyHandler
import backend.TipApiHandler
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel
import com.zenretix.nearby.party.profile.PartyContactsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The party home's badges: the new-follower dot (C11) and the activity banners (C10). */
@RunWith(AndroidJUnit4::class)
class PartyHomeBadgesTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * User id of the signed-in account, set again before every test.
     */
    private var me = 0L

    @Before
    fun signIn() {
        me = TestSession.signIn("me")
        // Party screens read the user from VirtualUserModel, so it gets the session's user info.
        VirtualUserModel.userInfo = UserSession.userInfo
        RouterInit.init()
        TestSession.startFacebookSdk()
    }

    @After
    fun clear() {
        // Resets the shared flag so the next test starts with the dot off.
        NewTipModel.followerTipState.value = false
    }

    /** Opens the party home through its link (/party/list). */
    private fun openPartyHome(): ActivityScenario<PartyListActivity> {
        // Starts the route from a throwaway FragmentActivity. The route only records an intent on
        // the shadow application; it does not run the home.
        RouteUri.buildUri("/party/list").start(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        var partyHome: Intent? = null
        // Drains started intents until one targets PartyListActivity, skipping any others, and
        // keeps that one to launch for real.
        idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PartyListActivity::class.java.name }?.also { partyHome = it } != null }
        return ActivityScenario.launch(partyHome!!)
    }

    /** C11: a new follower lights the dot when the party home shows; the contacts page clears it, on the server too. */
    @Test
    fun aNewFollowerShowsTheDotUntilTheContactsAreSeen() {
        // User 1003 follows me on the server before the home opens, so the dot has something to
        // show.
        server.backend.handler<TipApiHandler>().follow(1003, me)
        // The dot has to light from server data; the home is closed as soon as it does.
        openPartyHome().use { idleUntil { NewTipModel.followerTipState.value == true } }
        // Opening contacts must clear the flag at once. Polling getNewTip(1) until it reports
        // false then shows the clear also reached the server.
        ActivityScenario.launch<PartyContactsActivity>(Intent(app, PartyContactsActivity::class.java)).use {
            assertEquals(false, NewTipModel.followerTipState.value)
            idleUntil { runBlocking { ApiHolder.api.create(TipApi::class.java).getNewTip(1) }.data == false }
        }
    }

    /** C10: the banner icon opens the activity banners and marks them seen, on the server too. */
    @Test
    fun theBannerIconOpensTheBannersAndMarksThemSeen() {
        // Seeds one unseen banner, id 7, of banner_type 4; the check on the server later queries
        // type "4".
        server.backend.handler<PartyHandler>().banners += mapOf("id" to 7L, "banner_type" to 4, "name" to "Friday", "image_url" to "banners/friday.png")
        openPartyHome().use { scenario ->
            lateinit var activity: PartyListActivity
            scenario.onActivity { activity = it }
            val model = ViewModelProvider(activity)[PartyHomeModel::class.java]
            // Waits until the model has loaded exactly one banner and that banner is still unseen.
            idleUntil { model.banners.value?.singleOrNull()?.not_seen == true }
            // The icon: 32 dp, a picture without words that answers a tap.
            val size = with(compose.density) { 32.dp.roundToPx() }
            // Among clickable nodes with an empty content description, exactly one may match that
            // square size; single throws on none or several.
            compose.onAllNodes(hasClickAction() and hasContentDescription("")).fetchSemanticsNodes()
                .single { it.size.width == size && it.size.height == size }.let { icon ->
                    compose.onAllNodes(androidx.compose.ui.test.SemanticsMatcher("icon") { it.id == icon.id }).onFirst().performClick()
                }
            idleUntil { activity.supportFragmentManager.fragments.any { it is BannerDialogFragment } }
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BannerDialogFragment>().single()
            assertEquals(listOf(7L), dialog.banners!!.map { it.id })
            // The model's copy is marked seen locally, before the server answers.
            assertEquals(false, model.banners.value!!.single().not_seen)
            // Polls the server until its banner of type 4 is also recorded as seen.
            idleUntil { runBlocking { ApiHolder.api.create(PartyApi::class.java).getBanners("4") }.data!!.single().not_seen == false }
        }
    }
}
