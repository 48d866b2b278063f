/*
 * Reports a login with the given username to the analytics SDK, but only once GAModel initializes.
 */
package analyse

import analytics2.AnalyticsManager

suspend fun login(username: String?) {
    val model = GAModel
    if (model.ensureInitialized()) {
        val sdk = AnalyticsManager.getInstance().getSdk()
        sdk.login(username)
    }
}
