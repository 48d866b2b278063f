/*
 * Reports a logout to the analytics SDK, but only once GAModel initializes.
 */
package analyse

import analytics2.AnalyticsManager

suspend fun logout() {
    val model = GAModel
    if (model.ensureInitialized()) {
        val sdk = AnalyticsManager.getInstance().getSdk()
        sdk.logout()
    }
}
