// Stand-in for the backend's LocationApi (nearby/location/LocationApi.kt): the users' reported positions and the log-upload report (job A12).
package backend

class LocationApiHandler(val backend: Backend) : Handler {
    /** Per user, the OSS keys of the log files it reported, with their day. */
    val logs = mutableMapOf<Long, MutableList<Pair<String, String>>>()

    /** Per user, the last position it reported (latitude, longitude). */
    val positions = mutableMapOf<Long, Pair<Double, Double>>()

    /** A user's last position as the app's UserLocation reads it; null before any report. */
    fun location(id: Long): Map<String, String>? = synchronized(positions) {
        positions[id]?.let { (lat, lng) -> mapOf("latitude" to lat.toString(), "longitude" to lng.toString()) }
    }

    override fun Routes.routes() {
        post("api/ms/v1/nimi/users/{user-id}/location") { call ->
            val id = call.path("user-id").toLong()
            if (id != call.user()) throw HttpError(403)
            val lat = call.body["latitude"]?.asString?.toDoubleOrNull() ?: throw ApiError(400, "latitude is missing")
            val lng = call.body["longitude"]?.asString?.toDoubleOrNull() ?: throw ApiError(400, "longitude is missing")
            synchronized(positions) { positions[id] = lat to lng }
            null
        }
        post("api/ms/v1/nimi/logs/upload") { call ->
            val key = call.body["log_url"]?.asString ?: throw ApiError(400, "log_url is missing")
            if (!backend.handler<OssHandler>().objects.containsKey(key)) throw ApiError(404, "no such log file")
            synchronized(logs) { logs.getOrPut(call.user()) { mutableListOf() } += key to (call.body["date"]?.asString ?: "") }
            null
        }
    }
}
