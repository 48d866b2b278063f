/*
 * Keeps the device's location fresh. It checks location permission and picks a provider. It then
 * seeds CurrentLocationHolder from the last known fix, saves that fix to MMKV, reports it to the
 * server and notifies the holder's listeners. Finally it registers the holder for ongoing updates.
 * startLocationUpdates drives this flow. reportLocation stamps lastReportTime, and
 * ResumeLocationRefresher reads that time to decide whether to run the flow again.
 */
package nearby.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.files.AppLog
import app.files.JsonUtils
import app.home.async.HomeRefreshEvent
import org.greenrobot.eventbus.EventBus
import app.login2.UserSession
import app.net.ApiHolder
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.app.login.entity.UserLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.location.CurrentLocationHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("MissingPermission")
object LocationHelper {
    /**
     * The Retrofit service is created from ApiHolder.api on first use, not when the object loads.
     */
    val apiService: LocationApi by lazy { ApiHolder.api.create(LocationApi::class.java) }

    @JvmField
    val REPORT_INTERVAL_SECONDS = 60
    @JvmField
    var lastReportTime: Long = 0

    fun hasLocationPermission(): Boolean {
        val ctx = com.zenretix.nearby.NimiApp.appInstance
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun canUseLocation(): Boolean = hasLocationPermission() && CurrentLocationHolder.isLocationEnabled()

    fun reportLocation() {
        // The time is stamped before any check, so a skipped report (no fix, logged out, banned)
        // still restarts the throttle window.
        lastReportTime = System.currentTimeMillis() / 1000
        val location = CurrentLocationHolder.currentLocation
        // No fix, or either coordinate being 0.0, is treated as no fix, and nothing is sent.
        val lat = location?.latitude?.toDoubleOrNull() ?: 0.0
        val lng = location?.longitude?.toDoubleOrNull() ?: 0.0
        if (lat == 0.0 || lng == 0.0) return
        if (!UserSession.isLoggedIn2() || UserSession.userInfo.is_banned) return
        // enqueue is already asynchronous. runCatching drops any exception thrown while building
        // or enqueuing the call. A failed request is dropped without a retry.
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                apiService.updateUserLocation(
                    UserSession.getUserId(),
                    mapOf(
                        "longitude" to lng.toString(),
                        "latitude" to lat.toString()
                    )
                ).enqueue(object : Callback<IResult<Any>> {
                    override fun onFailure(call: Call<IResult<Any>>, t: Throwable) {}
                    override fun onResponse(call: Call<IResult<Any>>, response: Response<IResult<Any>>) {
                        // Retrofit also calls onResponse for HTTP error statuses, so the refresh
                        // event is posted for any server response, not only a successful one.
                        EventBus.getDefault().post(HomeRefreshEvent())
                    }
                })
            }
        }
    }

    fun startLocationUpdates() {
        if (!hasLocationPermission()) return
        if (!CurrentLocationHolder.isLocationEnabled()) return

        val providers = CurrentLocationHolder.locationManager.getProviders(true)
        // The network provider wins whenever it is enabled; GPS is used only when network is not.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            CurrentLocationHolder.provider = LocationManager.NETWORK_PROVIDER
            AppLog.logLocation("location by Network")
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            CurrentLocationHolder.provider = LocationManager.GPS_PROVIDER
            AppLog.logLocation("location by GPS")
        } else {
            AppLog.logLocation("location provider is null")
            return
        }

        if (!hasLocationPermission()) {
            AppLog.logLocation("location permission not grant")
            return
        }

        val provider = CurrentLocationHolder.provider
        if (provider != null) {
            // With no last known fix, nothing is seeded or reported here, but updates are still
            // requested below.
            CurrentLocationHolder.locationManager.getLastKnownLocation(provider)?.let { location ->
                AppLog.logLocation("latest location location.longitude ==> " + location.longitude + " , location.latitude ==> " + location.latitude)
                CurrentLocationHolder.currentLocation = UserLocation(
                    location.longitude.toString(),
                    location.latitude.toString()
                )
                AppLog.logLocation("onLocation:" + location)

                // Save to CurrentLocationHolder's MMKV
                CurrentLocationHolder.mmkv.value.putString("lit_lbs_location", JsonUtils.toJson(CurrentLocationHolder.currentLocation))

                // This runs after currentLocation is replaced, so the report sends this fix, and
                // listeners are told only after the report has been queued.
                reportLocation()
                CurrentLocationHolder.listeners?.forEach { it.onLocation() }
            }

            AppLog.logLocation("start location refresh")
            // The holder gets updates at most every 3000 ms and after 1 m of movement; registering
            // the same listener again replaces its earlier request instead of adding another.
            CurrentLocationHolder.locationManager.requestLocationUpdates(provider, 3000L, 1f, CurrentLocationHolder)
        }
    }
}
