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

    /** The app's session ends with the backend state that issued it: no later test starts with a stale sign-in. */
    override fun after() {
        UserSession.jwtToken = JwtToken()
    }
}
