// Test rule for the backend stand-in: starts it (once per process) and clears its state before each test.
package backend

import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.entity.UserInfo
import org.junit.rules.ExternalResource

class BackendRule : ExternalResource() {
    lateinit var backend: Backend
    lateinit var url: String

    override fun before() {
        url = Backend.start()
        backend = Backend.get()
        backend.reset()
    }

    /** Signs the test's user out, so the next test's start-up asks nothing under a token the reset server forgot. */
    override fun after() {
        UserSession.jwtToken = JwtToken()
        UserSession.userInfo = UserInfo()
    }
}
