package chat

import android.view.View
import app.route.RouteUri

/** An official message's button: opens the route the message names. */
class RouteClickListener(private val route: String, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        RouteUri.buildUri(route).start(v?.context)
    }
}
