// Test rule for the backend stand-in: starts it (once per process) and clears its state before each test.
package backend

import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.JwtToken
import org.junit.rules.ExternalResource

class BackendRule : ExternalResource() {
    lateinit var backend: Backend
    lateinit var url: String

    override fun before() {
        url = Backend.start()
        backend = Backend.get()
        backend.reset()
    }

    /** The next test's backend knows none of this one's sessions: the app is signed out, or it would start with a dead token. */
    override fun after() {
        UserSession.jwtToken = JwtToken()
    }
}
