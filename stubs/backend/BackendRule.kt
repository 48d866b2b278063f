// Test rule for the backend stand-in: starts it (once per process) and clears its state, and the IM stand-in's (the
// messages the backend sent to users who never came online), before each test.
package backend

import androidx.compose.ui.platform.AndroidUiDispatcher
import app.login2.UserSession
import com.hyphenate.chat.EMServerApi
import com.zenretix.nearby.app.login.entity.JwtToken
import org.junit.rules.ExternalResource
import kotlin.coroutines.ContinuationInterceptor

class BackendRule : ExternalResource() {
    lateinit var backend: Backend
    lateinit var url: String

    override fun before() {
        url = Backend.start()
        backend = Backend.get()
        backend.reset()
        EMServerApi.reset()
        forgetComposeWork()
    }

    /**
     * Compose's main-thread dispatcher is one per process, but Robolectric empties the main looper after each test, and
     * with it the dispatch the dispatcher had posted there. Still marked as posted, it would never post again, and no
     * later test would run a LaunchedEffect or a frame: it forgets that work, as the looper did.
     */
    private fun forgetComposeWork() {
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(ui)) {
            (field("toRunTrampolined").get(ui) as MutableCollection<*>).clear()
            (field("toRunOnFrame").get(ui) as MutableCollection<*>).clear()
            field("scheduledTrampolineDispatch").setBoolean(ui, false)
            field("scheduledFrameDispatch").setBoolean(ui, false)
        }
    }

    /** The app's session ends with the backend state that issued it: no later test starts with a stale sign-in. */
    override fun after() {
        UserSession.jwtToken = JwtToken()
    }
}
