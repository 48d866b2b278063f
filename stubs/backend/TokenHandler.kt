// Stand-in for the backend's sign-in tokens (app/auth/network/TokenRefreshApi): issues, checks and refreshes them.
package backend

import java.util.UUID

class TokenHandler(val backend: Backend) : Handler {
    private class Session(val userId: Long, var access: String, var refresh: String, var exp: Long)

    private val sessions = mutableListOf<Session>()

    /** How long an access token lasts. */
    var accessTtlSeconds = 2 * 3600L

    /** New tokens for a signed-in user, as the app's JwtToken (the sign-in handler answers with them). */
    @Synchronized
    fun issue(userId: Long): Map<String, Any> {
        val session = Session(userId, "", "", 0)
        sessions += session
        return renew(session)
    }

    /** The user whose unexpired access token "Bearer <token>" carries, or null. */
    @Synchronized
    fun userOf(authorization: String?): Long? {
        val token = authorization?.removePrefix("Bearer ") ?: return null
        val session = sessions.firstOrNull { it.access == token } ?: return null
        return if (now() < session.exp) session.userId else null
    }

    private fun renew(session: Session): Map<String, Any> {
        session.access = "at-" + UUID.randomUUID()
        session.refresh = "rt-" + UUID.randomUUID()
        session.exp = now() + accessTtlSeconds
        return mapOf("access_token" to session.access, "refresh_token" to session.refresh, "access_token_exp" to session.exp)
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
