/*
 * Click handler for one banner: it tracks a "click" event with the banner's fields, then navigates
 * by redirect_type. Type 2 opens the "/web" route with the URL as an extra, type 3 routes the URL
 * directly, and any other type does nothing.
 */
package app.inject

import analyse.EventBuilder
import app.route.RouteUri
import com.zenretix.nearby.party.commercial.gift.Banner

class BannerClickAction(val index: Int, val banner: Banner) : Function0<Unit> {
    override fun invoke() {
        EventBuilder("click").setPageName("voice_banner").run {
            putInt(index, "idx")
            putString("name", banner.name)
            putString("tag", banner.tag)
            putInt(banner.redirect_type, "redirect_type")
            putString("region", banner.region)
            putInt(1, "banner_type")
            track()
        }
        var redirectUrl = banner.redirect_url
        // A null or empty redirect_url skips navigation, but the click event above is still
        // tracked.
        if (redirectUrl != null && redirectUrl.length != 0) {
            val redirectType = banner.redirect_type
            if (redirectType != 2) {
                if (redirectType == 3) {
                    RouteUri.buildUri(banner.redirect_url).start()
                }
            } else {
                RouteUri.buildUri("/web").putExtra("url", banner.redirect_url).start()
            }
        }
    }
}
