// Stand-in for the backend's LocationApi (nearby/location/LocationApi.kt): so far the log-upload report (job A12).
package backend

class LocationApiHandler(val backend: Backend) : Handler {
    /** Per user, the OSS keys of the log files it reported, with their day. */
    val logs = mutableMapOf<Long, MutableList<Pair<String, String>>>()

    override fun Routes.routes() {
        post("api/ms/v1/nimi/logs/upload") { call ->
            val key = call.body["log_url"]?.asString ?: throw ApiError(400, "log_url is missing")
            if (!backend.handler<OssHandler>().objects.containsKey(key)) throw ApiError(404, "no such log file")
            synchronized(logs) { logs.getOrPut(call.user()) { mutableListOf() } += key to (call.body["date"]?.asString ?: "") }
            null
        }
    }
}
