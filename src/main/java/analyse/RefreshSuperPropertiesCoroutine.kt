package analyse

import analytics2.AnalyticsManager
import app.di.TrackingState
import refresh.RefreshRegistry

suspend fun refreshSuperProperties() {
    val model = GAModel
    if (model.ensureInitialized()) {
        // Both values are read at call time, so each refresh sends the current ones.
        val pairs = arrayOf<Pair<String, Any>>(
            Pair("uuid", TrackingState.label),
            Pair("vids", RefreshRegistry.vids)
        )

        AnalyticsManager.getInstance().superProperties(pairs)
    }
}
