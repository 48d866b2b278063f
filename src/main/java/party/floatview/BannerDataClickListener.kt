/*
 * Click handler that EntryBannerAdapter binds to each carousel page. It does the same work as
 * BannerClickListener: it records the click, then opens the redirect URL in the /web route (type
 * 2) or as a route itself (type 3).
 */
package party.floatview

import android.view.View
import app.route.RouteUri
import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry

/**
 * 悬浮轮播图点击
 */
class BannerDataClickListener(private val entry: PartyFloatViewEntry,private val data :Banner) : View.OnClickListener {

    override fun onClick(v: View?) {
        entry.trackClick(data)
        // Other redirect types, and null or empty URLs, stop after the click is recorded.
        when (data.redirect_type) {
            2 ->{
                if (!data.redirect_url.isNullOrEmpty()) {
                    RouteUri.buildUri("/web").putExtra("url",data.redirect_url).start(null)
                }
            }
            3 ->{
                if (!data.redirect_url.isNullOrEmpty()) {
                    RouteUri.buildUri(data.redirect_url).start(null)
                }
            }
        }
    }
}
