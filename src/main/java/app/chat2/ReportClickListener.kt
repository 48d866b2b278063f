/*
 * Handles the report button: it closes the report sheet, reloads chat history when a conversation
 * is open, and opens the report web page through the router.
 */
package app.chat2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.HistoryMessagesFetcher
import com.zenretix.nearby.app.im.ReportChatFragment
import kotlinx.coroutines.launch
import app.route.RouteUri

/**
 * 该类是用于ReportChatFragment里面[报告]按钮的点击监听器，用于处理报告按钮的点击事件
 */
class ReportClickListener(val mFragment: ReportChatFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        mFragment.arguments?.getString("hx_id")

        mFragment.dismissAllowingStateLoss()
        val activity = mFragment.activity
        val chatActivity = activity as? ChatActivity
        // The history reload starts only when the host is a ChatActivity with a loaded
        // conversation, and it runs in that activity's lifecycle scope so it stops with the
        // screen.
        if (chatActivity?.conversation != null) {
            chatActivity.lifecycleScope.launch(block = HistoryMessagesFetcher(chatActivity, null))
        }

        // userId must be set; a null value throws here, after the sheet has already been
        // dismissed.
        val userId = mFragment.userId!!.toString()
        // A sourceType of 0 maps to user_profile; any other value, such as 1, maps to user_im.
        val source = if (mFragment.sourceType == 0) "user_profile" else "user_im"
        // 打開舉報網頁
        RouteUri.buildUri("/web")
            .putExtra("isReportPage", true)
            .putExtra(
                "url",
                "https://h5.report.example/report-block/index.html?immersion=1&user_id=$userId&source=$source"
            )
            .start(null)
    }
}
