package app.vip.ui

import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dialog.SafeBottomSheetFragment
import com.zenretix.nearby.app.vip.entity.VIPAccostableInfo

/**
 * 聊天次数限制弹窗
 */
class ChatLimitDialog(val vipAccostableInfo: VIPAccostableInfo) : SafeBottomSheetFragment() {
    // The system recreates the sheet through this constructor, without the caller's values.
    constructor() : this(VIPAccostableInfo())

    /**
     * Runs when "Later" is tapped. The default does nothing, so the caller must set it to dismiss
     * this non-cancelable sheet.
     */
    var onClose: () -> Unit = {}

    var friendName: String? = ""

    var hxUsername : String = ""

    override fun isPlainDialog(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps don't close the sheet; only the onClose path can.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A recreated instance has lost its values and onClose, so it is closed, before it logs;
        // the chat shows a new sheet from its limit info.
        if (savedInstanceState != null) return View(requireContext()).also { dismissAllowingStateLoss() }
        // Otherwise logged on every view creation. hxUsername must be set before this point, or an empty
        // string is sent.
        EventBuilder("impr").apply {
            setPageName("chat_im")
            putString("hx_username", hxUsername)
            // limit_type 1 maps to "chatting_limit"; any other value maps to "chatted_limit".
            setPageElement( if(vipAccostableInfo.limit_type == 1) "chatting_limit" else "chatted_limit")
            track()
        }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ChatLimitContent(vipAccostableInfo, friendName ?: "", onClose)
            }
        }
    }
}
