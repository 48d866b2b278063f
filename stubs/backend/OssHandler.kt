// Stand-in for Aliyun OSS and the backend's OSS token endpoint: stores uploaded objects in memory and serves them under img/.
package backend

import java.security.MessageDigest
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

class OssHandler(val backend: Backend) : Handler {
    private class Credential(val userId: Long, val keyId: String, val securityToken: String, val exp: Long)
    class StoredObject(val bytes: ByteArray, val contentType: String?)

    private val credentials = mutableListOf<Credential>()

    /** Uploaded objects by object key. */
    val objects = java.util.concurrent.ConcurrentHashMap<String, StoredObject>()

    override fun Routes.routes() {
        // Temporary credentials for the OSS client (the app's OssToken).
        get("api/ms/v1/nimi/oss-token") { call ->
            val credential = Credential(call.user(), "STS." + UUID.randomUUID(), UUID.randomUUID().toString(),
                System.currentTimeMillis() / 1000 + 3600)
            synchronized(credentials) { credentials += credential }
            mapOf("AccessKeyId" to credential.keyId, "AccessKeySecret" to UUID.randomUUID().toString(),
                "SecurityToken" to credential.securityToken, "Expiration" to credential.exp)
        }
        // PutObject, signed "OSS <AccessKeyId>:<signature>" with the token the app was given.
        prefix("PUT", "") { call ->
            val keyId = call.header("Authorization")?.removePrefix("OSS ")?.substringBefore(':')
            val token = call.header("x-oss-security-token")
            val valid = synchronized(credentials) {
                credentials.any { it.keyId == keyId && it.securityToken == token && it.exp > System.currentTimeMillis() / 1000 }
            }
            if (!valid) return@prefix MockResponse().setResponseCode(403)
            // Path style: /<bucket>/<object key>.
            val key = call.request.requestUrl!!.pathSegments.filter { it.isNotEmpty() }.drop(1).joinToString("/")
            objects[key] = StoredObject(call.bodyBytes, call.header("Content-Type"))
            val etag = MessageDigest.getInstance("MD5").digest(call.bodyBytes).joinToString("") { "%02X".format(it) }
            MockResponse().setHeader("ETag", "\"$etag\"").setHeader("x-oss-request-id", UUID.randomUUID().toString())
        }
        // The picture host (H5UrlUtils.pictureBaseUrl) serves what was uploaded.
        prefix("GET", "img") { call ->
            val stored = objects[call.path("**")] ?: return@prefix MockResponse().setResponseCode(404)
            MockResponse().setHeader("Content-Type", stored.contentType ?: "application/octet-stream")
                .setBody(Buffer().write(stored.bytes))
        }
    }
}
