package app.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import app.files.JsonUtils
import com.tencent.mmkv.MMKV
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.login.entity.UserLocation
import nearby.location.LocationHelper

/**
 * The device's last location fix (kept across starts) and whether location services are on.
 * LocationHelper requests the live updates with this object as their listener.
 */
object CurrentLocationHolder : LocationListener {

    val mmkv = lazy { MMKV.mmkvWithID("lit_lbs") }

    val locationManager: LocationManager
        get() = NimiApp.appInstance.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    var provider: String? = null

    /** Told after each new fix. */
    val listeners = ArrayList<Listener>()

    /** Null until a fix was ever had on this device. */
    var currentLocation: UserLocation? =
        mmkv.value.getString("lit_lbs_location", null)?.let { JsonUtils.gson.fromJson(it, UserLocation::class.java) }

    @JvmStatic
    fun isLocationEnabled(): Boolean = LocationManagerCompat.isLocationEnabled(locationManager)

    /** Whether the app may use location: permission granted and location services on. */
    @JvmStatic
    fun isLocationAvailable(): Boolean = LocationHelper.canUseLocation()

    override fun onLocationChanged(location: Location) {
        currentLocation = UserLocation(location.longitude.toString(), location.latitude.toString())
        mmkv.value.putString("lit_lbs_location", JsonUtils.toJson(currentLocation))
        LocationHelper.reportLocation()
        listeners.forEach { it.onLocation() }
    }

    interface Listener {
        fun onLocation()
    }
}
