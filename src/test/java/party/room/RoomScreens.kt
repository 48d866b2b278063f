package party.room

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.balance.TestSession
import app.party3.PartyRoomManager
import app.route.RouteUri
import com.zenretix.nearby.party.PartyChatActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Test support: opens a room's screen as the app does (its route joins the room, then starts the screen), and closes it after the test. */
object RoomScreens {
    private val opened = ArrayList<ActivityController<PartyChatActivity>>()

    fun open(from: Activity, roomId: String): PartyChatActivity {
        RouteUri.buildUri("/party/room").putExtra("id", roomId).start(from)
        return started()
    }

    /** The room screen the app started last, opened. */
    fun started(): PartyChatActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var screen: Intent? = null
        TestSession.idleUntil {
            screen = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == PartyChatActivity::class.java.name }
            screen != null
        }
        return Robolectric.buildActivity(PartyChatActivity::class.java, screen).setup().also { opened += it }.get()
    }

    /** Closes the screens open() opened, then leaves the room. */
    fun closeAll() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        PartyRoomManager.getInstance().room?.let { PartyRoomManager.getInstance().leaveRoom(it, 1) }
    }
}
