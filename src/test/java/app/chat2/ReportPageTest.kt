/*
 * Drives the chat screen as a signed-in reporter. Its more button opens the report sheet, and that
 * sheet's report entry must start the web page activity. The started intent is read back from the
 * application's shadow and checked for the report flag and for a report URL that names the peer
 * and the IM source.
 */
package app.chat2

import android.content.Intent
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import backend.BackendRule
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.ReportChatFragment
import com.zenretix.nearby.app.login.entity.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** M2: the chat's "more" sheet opens the report-and-block web page for the peer, marked as a report page. */
@RunWith(AndroidJUnit4::class)
class ReportPageTest {
    @get:Rule
    val server = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<NimiApp>()

    @Test
    fun reportFromTheChatOpensTheReportPage() {
        // Signing the peer in first only creates its account at the backend; the second sign-in
        // makes the reporter the session's user.
        val peer = TestSession.signIn("reported")
        TestSession.signIn("reporter")
        val chat = Intent(app, ChatActivity::class.java).putExtra("conversationId", "hx$peer").putExtra("chatType", 1)
            .putExtra("userInfo", UserInfo().apply { user_id = peer })
        ActivityScenario.launch<ChatActivity>(chat).use { scenario ->
            scenario.onActivity {
                it.binding.more.performClick()
                TestSession.shown<ReportChatFragment>(it).requireView().findViewById<View>(R.id.chat_report_report).performClick()
            }
            // Activities started before the web page are passed over, so only the web page's
            // intent is checked.
            val page = TestSession.started(BasicWebActivity::class.java)
            assertTrue(page.getBooleanExtra("isReportPage", false))
            assertEquals("https://h5.report.example/report-block/index.html?immersion=1&user_id=$peer&source=user_im", page.getStringExtra("url"))
        }
    }
}
