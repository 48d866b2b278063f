/*
 * Renders SystemMessage content into a TextView as styled, clickable text and builds board
 * messages for it. render sets the main text with its highlight spans, then appends each extra on
 * its own line with its color and optional highlight. applyHighlight marks the first
 * case-sensitive match of the highlight text; a click opens the member info dialog when the link
 * is user_info and an activity is current. createBoardMessage makes a board_message whose sender
 * nickname is such a highlight.
 */
package party.message.support

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.di.AppState
import app.files.JsonUtils
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.MemberInfoDialog
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.SystemMessage

object SystemMessageRenderer {

    /**
     * 渲染系统消息
     *
     * 该方法负责将 SystemMessage 对象的内容（包括主消息文本、高亮部分和附加消息）渲染到 TextView 中。
     *
     * @param content TextView 实例，用于显示消息内容
     * @param message SystemMessage 实例，包含待显示的消息内容和相关属性
     */
    fun render(content: TextView, message: SystemMessage) {
        // 创建一个 SpannableString 实例，用于存储带有样式的主消息文本
        val text = SpannableString(message.message ?: "")

        // 检查主消息内容是否为空，如果不为空，则处理消息中的高亮部分
        if (message.message != null) {
            // Highlights apply only when the main text is non-null, and a highlight whose text
            // does not occur in the message gets no span.
            for (highlight in message.highlights) {
                // 确保高亮文本不为空，然后应用高亮样式以及点击事件
                if (highlight.text != null) {
                    applyHighlight(text, highlight)
                }
            }
        }
        // 设置 TextView 的点击移动方法，以支持富文本中的点击事件
        content.movementMethod = LinkMovementMethod.getInstance()
        // 将处理过的 SpannableString 设置到 TextView 中
        content.setText(text)

        // 如果消息中包含附加信息，逐条处理这些信息
        if (message.extras.size > 0) {
            // Extras are appended after setText, so two extras give main text, newline, first
            // extra, newline, second extra.
            for (extra in message.extras) {
                content.append("\n")
                // 为每条附加信息创建一个新的 SpannableString 实例
                val extraMsg = SpannableString(extra.text)
                // 应用前景色到附加信息文本，使用扩展颜色作为前景色
                extraMsg.setSpan(
                    ForegroundColorSpan(extra.color),
                    0,
                    extra.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 获取高亮信息，如果存在，则应用高亮样式
                val highlightBean = extra.highlight
                // The extra's highlight is searched only within that extra's text, so its span
                // positions are relative to extraMsg.
                if (highlightBean != null) {
                    applyHighlight(extraMsg, highlightBean)
                }
                content.append(extraMsg)
            }
        }
    }

    /**
     * 应用高亮样式和事件处理到 SpannableString 上
     *
     * @param origin 原始的 SpannableString 对象，包含待处理的文本
     * @param highlightBean 包含高亮文本和相关动作的信息
     */
    fun applyHighlight(
        origin: SpannableString,
        highlightBean: SystemMessage.HighlightBean
    ) {
        // 获取高亮文本
        val scope: String = highlightBean.text
        // 在原始字符串中找到高亮文本的起始位置
        val start = (origin as CharSequence).indexOf(scope, 0, false)

        // 确保高亮文本存在于原始字符串中
        if (start >= 0) {
            // 为高亮文本设置点击事件
            origin.setSpan(object : ClickableSpan() {
                // Only the user_info link is handled; a missing action or any other link leaves
                // the click without effect.
                override fun onClick(widget: View) {
                    // 没有动作时不处理
                    val action = highlightBean.action
                    if (action == null) {
                        return
                    }
                    // 处理特定的用户信息展示动作
                    if (TextUtils.equals(action.link, "user_info")) {
                        // 获取当前Activity实例
                        val activity = AppState.getCurrentBaseActivity()
                        if (activity != null) {
                            // data is serialized to JSON and parsed back as UserInfo, turning
                            // whatever object it holds into a UserInfo; the dialog receives
                            // virtual_id, not user_id.
                            val json = JsonUtils.toJson(highlightBean.action.data)
                            val user = JsonUtils.gson
                                .fromJson(json, UserInfo::class.java)

                            MemberInfoDialog.Launcher.show(
                                activity,
                                user.virtual_id
                            )
                        }
                    }
                }

                // Overrides the default link look with a fixed color, bold type and no underline,
                // as RouteClickSpan does.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFFDB004")
                    ds.typeface = Typeface.DEFAULT_BOLD
                    ds.isUnderlineText = false
                }
            }, start, start + highlightBean.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }


    fun createBoardMessage(
        content: String,
        type: String,
        from: UserInfo?
    ): ChatMessage {
        // SystemChannelMember gives the message the sender id nimi, the id used for system
        // messages elsewhere.
        val msg = ChatMessage("board_message")
        msg.member = SystemChannelMember()

        val sys = SystemMessage()
        sys.message = content
        sys.type = type
        sys.fromUser = from

        // Without a sender no highlight is added and the text renders plain; with one, the first
        // occurrence of the nickname in content becomes the clickable part.
        if (from != null) {
            val highlight = SystemMessage.HighlightBean()
            highlight.text = from.nickname
            val action =
                SystemMessage.HighlightBean.ActionBean()
            highlight.action = action
            action.data = from
            action.link = "user_info"

            sys.highlights.add(highlight)
        }

        msg.what = sys
        return msg
    }
}
