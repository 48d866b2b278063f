/*
 * Handles a tap on one right-side icon banner. It records the click on the entry view, then routes
 * by redirect type: type 2 opens the URL in the /web route, and type 3 uses the URL itself as the
 * route.
 */
package party.floatview

import android.view.View
import app.route.RouteUri
import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry

class BannerClickListener(private val entry: PartyFloatViewEntry, private val banner: Banner): View.OnClickListener {
    override fun onClick(v: View?) {
        entry.trackClick(banner)
        // Any other redirect type, or a null or empty URL, only records the click.
        when (banner.redirect_type) {
            2 ->{
                if (!banner.redirect_url.isNullOrEmpty()) {
                    RouteUri.buildUri("/web").putExtra("url",banner.redirect_url).start(null)
                }
            }
            3 ->{
                if (!banner.redirect_url.isNullOrEmpty()) {
                    RouteUri.buildUri(banner.redirect_url).start(null)
                }
            }
        }
    }
}
