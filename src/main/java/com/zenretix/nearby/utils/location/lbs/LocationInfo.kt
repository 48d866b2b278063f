package com.zenretix.nearby.utils.location.lbs

/** A position in degrees, and the time of its fix in ms (0 when it was built from stored coordinates). */
data class LocationInfo(val lat: Double, val lng: Double, val time: Long)
