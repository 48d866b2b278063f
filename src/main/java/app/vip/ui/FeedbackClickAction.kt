/*
 * Opens the in-app web route on a bug-report feedback page when invoked, choosing the production
 * or test page by the environment check.
 */
package app.vip.ui

import app.files.H5UrlUtils
import com.didi.drouter.router.Request
import app.route.RouteUri

object FeedbackClickAction : () -> Unit {
    override fun invoke() {
        val url = if (H5UrlUtils.isProductionEnv()) {
            "https://h5.feedback.example/app-feedback/index.html?immersion=1&locale=en&theme=0&v=1#/feedback-report?type=bugs"
        } else {
            "https://h5.feedback.example/app-feedback-test/index.html?immersion=1&locale=en&theme=0&v=1#/feedback-report?type=bugs"
        }
        (RouteUri.buildUri("/web")
            .putExtra("url", url) as Request)
            .start(null)
    }
}
