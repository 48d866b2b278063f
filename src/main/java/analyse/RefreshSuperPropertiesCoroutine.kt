/*
 * Pushes the tracking label and the configured video IDs to analytics as super properties, but
 * only once GAModel initializes.
 */
package analyse

import analytics2.AnalyticsManager
import app.di.TrackingState
import app.config2.ConfigReader

suspend fun refreshSuperProperties() {
    val model = GAModel
    if (model.ensureInitialized()) {
        // The keys "uuid" and "vids" are what the analytics side receives, and either value may be
        // null.
        val pairs = arrayOf<Pair<String, Any?>>(
            Pair("uuid", TrackingState.label),
            Pair("vids", ConfigReader.getVideoIds())
        )

        AnalyticsManager.getInstance().superProperties(pairs)
    }
}
