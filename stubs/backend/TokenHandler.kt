// Stand-in for the backend's sign-in tokens (app/auth/network/TokenRefreshApi): issues, checks and refreshes them.
package backend

import java.util.UUID

class TokenHandler(val backend: Backend) : Handler {
    /** A sign-in: its refresh token, spent by a refresh. */
    private class Session(val userId: Long, var refresh: String)

    /** An access token's user and expiry: it stays valid until then, a refresh that issues a newer one or not. */
    private class Access(val userId: Long, val exp: Long)

    private val sessions = mutableListOf<Session>()
    private val tokens = mutableMapOf<String, Access>()

    /** How long an access token lasts: a week, longer than the day before expiry at which the app refreshes it. */
    var accessTtlSeconds = 7 * 86400L

    /** New tokens for a signed-in user, as the app's JwtToken (the sign-in handler answers with them). */
    @Synchronized
    fun issue(userId: Long): Map<String, Any> {
        val session = Session(userId, "")
        sessions += session
        return renew(session)
    }

    /** The user whose unexpired access token "Bearer <token>" carries, or null. */
    @Synchronized
    fun userOf(authorization: String?): Long? {
        val token = authorization?.removePrefix("Bearer ") ?: return null
        val access = tokens[token] ?: return null
        return if (now() < access.exp) access.userId else null
    }

    private fun renew(session: Session): Map<String, Any> {
        val access = "at-" + UUID.randomUUID()
        val exp = now() + accessTtlSeconds
        tokens[access] = Access(session.userId, exp)
        session.refresh = "rt-" + UUID.randomUUID()
        return mapOf("access_token" to access, "refresh_token" to session.refresh, "access_token_exp" to exp)
    }

    private fun now() = System.currentTimeMillis() / 1000

    override fun Routes.routes() {
        // A refresh token is used once: the answer carries a new pair.
        post("api/ms/v1/nimi/token-refresh") { call ->
            val refresh = call.body["refresh_token"]?.asString
            val userId = call.body["user_id"]?.asLong
            synchronized(this@TokenHandler) {
                val session = sessions.firstOrNull { it.refresh == refresh && it.userId == userId }
                    ?: throw ApiError(401, "refresh token is invalid")
                renew(session)
            }
        }
    }
}
