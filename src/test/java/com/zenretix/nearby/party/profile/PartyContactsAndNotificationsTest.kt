package com.zenretix.nearby.party.profile

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import backend.BackendRule
import backend.TipApiHandler
import backend.UserNotificationsHandler
import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The party contacts (E4) and notification centre (E5). */
@RunWith(AndroidJUnit4::class)
class PartyContactsAndNotificationsTest {
    @get:Rule
    val server = BackendRule()

    /** E4: the contacts screen lists friends (mutual follows), followings and followers from the backend. */
    @Test
    fun listsFriendsFollowingsAndFollowers() {
        val me = TestSession.signIn("me")
        server.backend.handler<TipApiHandler>().apply {
            follow(me, 1003)
            follow(me, 1004)
            follow(1003, me)
            follow(1005, me)
        }

        ActivityScenario.launch(PartyContactsActivity::class.java).use { scenario ->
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

    /** E5: the notification centre lists the nearby notifications, shows the unread dots, and marks the tab read on back. */
    @Test
    fun listsNearbyNotificationsAndBackMarksThemRead() {
        val me = TestSession.signIn("me")
        val notes = server.backend.handler<UserNotificationsHandler>()
        notes.notify(me, 1, 1005, "Bo viewed you")
        notes.notify(me, 1, 1006, "Cy viewed you")
        notes.notify(me, 2, 1007, "Di followed your room")

        ActivityScenario.launch(PartyNotificationActivity::class.java).use { scenario ->
            lateinit var activity: PartyNotificationActivity
            lateinit var model: PartyNotificationModel
            scenario.onActivity { activity = it; model = ViewModelProvider(it)[PartyNotificationModel::class.java] }
            // The first tab (nearby) loads when shown, newest first, and the unread dots follow the count.
            TestSession.idleUntil { model.nearbyNotifications.value.items.size == 2 && model.exploreUnread.value != null }
            assertEquals(listOf("Cy viewed you", "Bo viewed you"), model.nearbyNotifications.value.items.map { it.title })
            assertEquals(true, model.hasUnreadLive.value)
            assertEquals(true, model.exploreUnread.value)

            // Back acknowledges the tab shown, then closes the screen.
            scenario.onActivity { it.onBackPressed() }
            TestSession.idleUntil { activity.isFinishing && notes.unread(me, 1) == 0 } // the acknowledgement answers on IO
            assertEquals(0, notes.unread(me, 1))
            assertEquals(1, notes.unread(me, 2))
        }
    }
}
