// Stand-in for the device-fingerprint ("Eye") service: gives each device's detect data a stable id.
package backend

import java.security.MessageDigest

class EyeHandler(val backend: Backend) : Handler {
    /** How long an id lasts, in seconds. */
    var ttlSeconds = 24 * 3600L

    override fun Routes.routes() {
        post("api/sns/v1/lit/eye") { call ->
            if (call.bodyBytes.isEmpty()) throw ApiError(400, "no detect data")
            val digest = MessageDigest.getInstance("SHA-256").digest(call.bodyBytes)
            mapOf(
                "dfpId" to digest.take(16).joinToString("") { "%02x".format(it) },
                "ver" to (call.query("eyeversion") ?: ""),
                "exp" to System.currentTimeMillis() / 1000 + ttlSeconds
            )
        }
    }
}
