/*
 * Measures the distance in meters between the device's location and a user's location, and turns
 * it into a display label paired with the raw meter count, where -1 means the distance is unknown.
 */
package nearby.location

import android.location.Location
import com.zenretix.nearby.app.login.entity.UserLocation
import com.zenretix.nearby.utils.location.lbs.LocationInfo

object DistanceFormatter {
    fun distanceMeters(userLocation: UserLocation, myLocation: LocationInfo): Int {
        val lat = userLocation.latitude.toDoubleOrNull() ?: 0.0
        val lng = userLocation.longitude.toDoubleOrNull() ?: 0.0
        // Only the latitudes are checked for 0.0, so a point with a zero or unparsable longitude
        // still gets a distance.
        if (lat == 0.0) return -1
        if (myLocation.lat == 0.0) return -1
        val res = floatArrayOf(0f, 0f)
        Location.distanceBetween(myLocation.lat, myLocation.lng, lat, lng, res)
        return res[0].toInt()
    }

    fun formatDistance(userLocation: UserLocation, myLocation: LocationInfo): Pair<String, Int> {
        val d = distanceMeters(userLocation, myLocation)
        // Example: 1530 m gives "1.5 km", exactly 1000 m stays "1000 m", and -1 gives "-- km".
        return if (d > 1000) {
            Pair("%.1f km".format(d / 1000f), d)
        } else if (d < 0) {
            Pair("-- km", d)
        } else {
            Pair("%d m".format(d), d)
        }
    }
}
