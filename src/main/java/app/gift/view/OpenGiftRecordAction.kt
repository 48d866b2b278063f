/*
 * Callable action that routes to the in-app web screen with a fixed page URL, passing null to
 * start.
 */
package app.gift.view

import android.content.Context
import app.route.RouteUri

class OpenGiftRecordAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        RouteUri.buildUri("/web")
            .putExtra(
                "url",
                "https://h5.app.example/qa/index.html?immersion=1&source=gift_record#/gift-and-charm"
            )
            .start(null)
    }
}
