package com.zenretix.nearby.party.profile

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import backend.BackendRule
import backend.TipApiHandler
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** E4: the contacts screen lists friends (mutual follows), followings and followers from the backend. */
@RunWith(AndroidJUnit4::class)
class PartyContactsActivityTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun listsFriendsFollowingsAndFollowers() {
        val me = TestSession.signIn("me")
        server.backend.handler<TipApiHandler>().apply {
            follow(me, 1003)
            follow(me, 1004)
            follow(1003, me)
            follow(1005, me)
        }

        val app = ApplicationProvider.getApplicationContext<NimiApp>()
        ActivityScenario.launch<PartyContactsActivity>(Intent(app, PartyContactsActivity::class.java)).use { scenario ->
            lateinit var model: PartyContactsModel
            scenario.onActivity { model = ViewModelProvider(it)[PartyContactsModel::class.java] }
            // The first tab, friends, loads when shown.
            TestSession.idleUntil { model.friendsState.value.items.isNotEmpty() }
            assertEquals(listOf(1003L), model.friendsState.value.items.map { it.user_id })

            // What the other two tabs load.
            model.refreshFollowing()
            model.refreshFollowers()
            TestSession.idleUntil { model.followingState.value.items.isNotEmpty() && model.followersState.value.items.isNotEmpty() }
            assertEquals(listOf(1004L, 1003L), model.followingState.value.items.map { it.user_id })
            assertEquals(setOf(1003L, 1005L), model.followersState.value.items.map { it.user_id }.toSet())
        }
    }
}
