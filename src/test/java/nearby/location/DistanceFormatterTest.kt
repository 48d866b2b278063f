/*
 * Checks the distance label for other users' coordinates against a fixed own position, covering
 * metres, kilometres and a location without coordinates.
 */
package nearby.location

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenretix.nearby.app.login.entity.UserLocation
import com.zenretix.nearby.utils.location.lbs.LocationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** C1/C2's distance label: metres below a kilometre, kilometres above, "-- km" without a position. */
@RunWith(AndroidJUnit4::class)
class DistanceFormatterTest {
    private val me = LocationInfo(14.5995, 120.9842, 0L)

    @Test
    fun formatsByDistance() {
        // 0.004 degrees of latitude is about 445 m, so the label ends in metres and the second
        // value lands in 400..500.
        val near = DistanceFormatter.formatDistance(UserLocation(longitude = "120.9842", latitude = "14.6035"), me)
        assertTrue(near.first, near.first.endsWith(" m") && near.second in 400..500)
        // 0.1 degree of longitude at latitude 14.6 is about 10.8 km; the regex accepts either
        // decimal separator, whatever the locale.
        val far = DistanceFormatter.formatDistance(UserLocation(longitude = "121.0842", latitude = "14.5995"), me)
        assertTrue(far.first, far.first.matches(Regex("10[.,]\\d km")))
        assertEquals("-- km", DistanceFormatter.formatDistance(UserLocation(), me).first)
    }
}
