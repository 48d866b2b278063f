/*
 * Each tap builds a fresh /web route that carries a fixed page URL and starts it with a null
 * argument.
 */
package party.chat.messages

import android.view.View
import app.route.RouteUri

/**
 * 魅力值图标点击监听器。
 * 跳转到礼物 H5 页面。
 */
class GiftPageOpenListener : View.OnClickListener {
    override fun onClick(view: View) {
        RouteUri.buildUri("/web")
            .putExtra("url", "https://h5.app.example/qa/index.html?immersion=1&source=voice_room_message#/gift-and-charm")
            .start(null)
    }
}
