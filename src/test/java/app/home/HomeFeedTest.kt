package app.home

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.files.DialogUtils
import app.login2.TestAccounts
import app.balance.TestSession.idleUntil
import backend.BackendRule
import backend.LocationApiHandler
import backend.NimiApiHandler
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.home.entity.FilterSetting
import com.zenretix.nearby.app.home.viewmodels.FilterViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class HomeFeedTest {
    @get:Rule
    val server = BackendRule()

    private var me = 0L

    /** Signed in at (14.5, 121.0), with 16 others nearby: ids 1..16, a step further each, odd ids men. */
    @Before
    fun nearbyUsers() {
        TestAccounts.signedOut()
        me = TestAccounts.signIn("me").user_id
        val positions = server.backend.handler<LocationApiHandler>().positions
        positions[me] = 14.5 to 121.0
        for (id in 1L..16L) {
            server.backend.handler<NimiApiHandler>().profiles[id] = NimiApiHandler.Profile("u$id", 25, (id % 2).toInt())
            positions[id] = 14.5 + id * 0.001 to 121.0
        }
    }

    /** Runs [block] with the home tab's fragment once its first page has arrived. */
    private fun onHome(block: (MainActivity, HomeFragment) -> Unit): Unit = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
        scenario.onActivity { activity ->
            ShadowLooper.idleMainLooper()
            val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
            idleUntil { home.homeViewModel.listReady.value == true }
            block(activity, home)
        }
    }

    private fun HomeFragment.shownIds() = homeViewModel.listState.value!!.items.map { it.user_id }.filter { it != 0L }

    /** C1: the home tab lists the nearest users first, 15 a page; the next page adds the rest without repeats. */
    @Test
    fun homeTabPagesThroughNearbyUsers() = onHome { _, home ->
        // The list's own load-more may already have fetched the next page when its end came into view.
        assertEquals((1L..15L).toList(), home.shownIds().take(15))
        if (home.shownIds().size < 16) {
            assertTrue(home.homeViewModel.listState.value!!.hasNext)
            home.homeViewModel.loadUserList(isFirst = false)
        }
        idleUntil { home.shownIds().size == 16 }
        assertEquals((1L..16L).toList(), home.shownIds())
    }

    /** C3: applying a filter saves it on the server and the home list shows only its matches. */
    @Test
    fun filterIsSavedAndNarrowsTheHomeList() = onHome { activity, home ->
        val filter = FilterFragment()
        DialogUtils.showDialogSafely(activity, filter)
        ShadowLooper.idleMainLooper()
        ViewModelProvider(filter)[FilterViewModel::class.java].applyFilter(FilterSetting(gender_prefer = 0), "filter")
        idleUntil { home.shownIds() == (2L..16L step 2).toList() }
        assertEquals(0, server.backend.handler<NimiApiHandler>().filters[me]!!["gender_prefer"].let { (it as Number).toInt() })
        idleUntil { !filter.isAdded }
        // "Both" (2) lets either gender in again.
        val both = FilterFragment()
        DialogUtils.showDialogSafely(activity, both)
        ShadowLooper.idleMainLooper()
        ViewModelProvider(both)[FilterViewModel::class.java].applyFilter(FilterSetting(gender_prefer = 2), "filter")
        idleUntil { home.shownIds() == (1L..15L).toList() }
    }
}
