/*
 * Opens a rules web page through the app's route builder, passing its address as the "url" extra.
 */
package app.couple2

import app.route.RouteUri
import kotlin.Unit

object OpenCoupleRulesAction : () -> Unit {
    override fun invoke(): Unit {
            RouteUri.buildUri("/web")
                    .putExtra("url", "https://h5.couple.example/qa/index.html?immersion=1#/couple-rules")
                    .start(null)
    }
}
