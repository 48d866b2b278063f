package com.zenretix.nearby.party.profile

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import backend.BackendRule
import backend.UserNotificationsHandler
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** E5: the notification centre lists the nearby notifications, shows the unread dots, and marks the tab read on back. */
@RunWith(AndroidJUnit4::class)
class PartyNotificationActivityTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun listsNearbyNotificationsAndBackMarksThemRead() {
        val me = TestSession.signIn("me")
        val notes = server.backend.handler<UserNotificationsHandler>()
        notes.notify(me, 1, 1005, "Bo viewed you")
        notes.notify(me, 1, 1006, "Cy viewed you")
        notes.notify(me, 2, 1007, "Di followed your room")

        val app = ApplicationProvider.getApplicationContext<NimiApp>()
        ActivityScenario.launch<PartyNotificationActivity>(Intent(app, PartyNotificationActivity::class.java)).use { scenario ->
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
