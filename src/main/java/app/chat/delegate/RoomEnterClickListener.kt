package app.chat.delegate

import android.view.View
import app.route.RouteUri

/** A shared-room message's click: opens the party room it names, the way the room lists do. */
class RoomEnterClickListener(private val roomId: String, private val source: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        RouteUri.buildUri("/party/room")
            .putExtra("id", roomId)
            .putExtra("source", source)
            .start(v?.context)
    }
}
