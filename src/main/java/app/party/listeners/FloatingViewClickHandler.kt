/*
 * Handles a click on a floating view in one of two ways chosen by type: 0 reports the floating
 * click and routes to the /party/user page with the user's id, while any other value opens a text
 * input dialog seeded with the chat's pending input. What target and data must hold depends on
 * type, so callers have to pair them to match.
 */
package app.party.listeners

import android.view.View
import android.widget.FrameLayout
import app.base.fragment.PartyTextInputDialog
import app.files.DialogUtils
import app.route.RouteUri
import androidx.core.os.bundleOf
import databinding.ActivityPartyChatBinding
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftFloatingView
import com.zenretix.nearby.party.view.PartyChatLayout

/**
 * type 为 0 时打开浮窗用户资料页，否则带入当前输入内容打开聊天输入对话框。
 */
class FloatingViewClickHandler(private val target: FrameLayout, private val data: Any?, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any type other than 0 takes the chat branch, which casts target to PartyChatLayout and
        // data to ActivityPartyChatBinding and throws if either differs.
        when (type) {
            0 -> {
                PartyGiftFloatingView.reportJoinFloatingClick()
                // A null data makes the id extra the string "null" rather than skipping it.
                RouteUri.buildUri("/party/user")
                    .putExtra("id", (data as UserInfo?)?.user_id.toString())
                    .putExtra("source", "floating_screen")
                    .start()
            }
            else -> {
                val chatLayout = target as PartyChatLayout
                val binding = data as ActivityPartyChatBinding
                val context = chatLayout.context
                val dialog = PartyTextInputDialog()
                // The hidden edit text's current text goes in as "content", so the dialog opens
                // with what was already typed.
                val content = binding.hideEditText.text.toString()
                dialog.arguments = bundleOf("content" to content)
                DialogUtils.showDialog(context, dialog)
            }
        }
    }
}
