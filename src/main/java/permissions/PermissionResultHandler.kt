package permissions

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.files.PermissionRequester
import app.location.CurrentLocationHolder
import lists.ItemList
import lists.ReadOnlyList
import media.TrackBundle
import nearby.location.LocationHelper
import selection.SelectionParameters
import selection.TextTrackChoice
import selection.TrackChoice

/**
 * Shared handler: as a permission result callback the first value is an optional
 * callback and the second a [Context]; as a track factory the first value is the
 * selection parameters and the second a language string.
 */
class PermissionResultHandler(
    @JvmField val callbackOrParameters: Any?,
    @JvmField val contextOrLanguage: Any?
) : PermissionRequester.PermissionResultCallback, TrackChoice.Factory {

    /**
     * Only request code 0 is acted on. If location is on, updates start before the callback runs.
     * Otherwise the user is sent to the system location settings and the callback is not called.
     */
    override fun onResult(requestCode: Int) {
        val onEnabled = callbackOrParameters as Function0<*>?
        val context = contextOrLanguage as Context
        if (requestCode == 0) {
            if (CurrentLocationHolder.isLocationEnabled()) {
                LocationHelper.startLocationUpdates()
                onEnabled?.invoke()
            } else {
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    override fun create(
        rendererIndex: Int,
        trackGroup: TrackBundle,
        formatSupports: IntArray
    ): ReadOnlyList<TextTrackChoice> {
        val parameters = callbackOrParameters as SelectionParameters?
        val language = contextOrLanguage as String?
        val builder = ItemList.Builder<TextTrackChoice>()
        // One choice per track in the group. formatSupports needs at least trackGroup.length
        // entries, or the index throws.
        for (i in 0 until trackGroup.length) {
            builder.add(TextTrackChoice(rendererIndex, trackGroup, i, parameters, formatSupports[i], language))
        }
        return builder.build()
    }
}
