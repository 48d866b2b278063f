/*
 * Click handler for the floating entry that opens a PlayFloatWindow dialog through DialogUtils.
 */
package party.floatview

import android.view.View
import app.files.DialogUtils
import notification2.HostRegistry
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry
import party.music.PlayFloatWindow

/**
 * 悬浮入口点击监听（打开播放器弹窗）
 */
class EntryContextClickListener(private val entry: PartyFloatViewEntry): View.OnClickListener {

    override fun onClick(v: View?) {
        // 点击播放器，打开播放器弹窗
        val contextRef = entry.contextRef
        // Returns without action when the entry has no context reference or the reference holds
        // nothing.
        val context = contextRef?.get() ?: return
        // The dialog is shown only while HostRegistry.host is set.
        if (HostRegistry.host != null) {
            DialogUtils.showDialogSafely(context, PlayFloatWindow())
        }
    }
}
