/*
 * Renders the plain party chat row: the message text, with mentions turned into spans, inside a
 * bubble background. bind lets the base renderer fill its parts first. It then picks a line
 * spacing from how many mentions name the current user and builds the spans through MentionHelper
 * with a MentionSpanProvider. Finally it applies the sender's room bubble image or a default
 * background. The companion's pixel constants are shared with MentionSpanProvider, which styles
 * self-mentions with them.
 */
package party.chat.messages

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.util.DensityUtils
import app.files.H5UrlUtils
import app.login2.UserSession
import app.mention.MentionCallback
import app.mention.MentionHelper
import app.text.LinkTouchMethod
import app.text.MentionBackgroundSpan
import app.ui.common.ViewUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.party.entity.ChatMessage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.regex.Pattern

class NormalMessageProvider : BaseUserMessageRenderer() {
    /**
     * Each value is computed once, when the companion is first used; most read NimiApp.appInstance
     * for display metrics, so that instance must be in place by then.
     */
    companion object {
        @JvmField
        val LINK_COLOR = Color.parseColor("#FF4EA9FF")

        @JvmField
        val MAX_WIDTH = DensityUtils.dp2px(280.0f)

        @JvmField
        val OUTLINE_WIDTH = ViewUtils.dp2px(NimiApp.appInstance, 1.1f)

        @JvmField
        val RADIUS = ViewUtils.dp2px(NimiApp.appInstance, 20.0f)

        @JvmField
        val SPACING = ViewUtils.dp2px(NimiApp.appInstance, 6.0f)

        @JvmField
        val HAIR_WIDTH = ViewUtils.dp2px(NimiApp.appInstance, 2.0f)

        /**
         * Adding 0.5 before toInt rounds to the nearest pixel: 14 sp at scaled density 2.75 is
         * 38.5, plus 0.5 is 39.0, which becomes 39.
         */
        @JvmField
        val TEXT_SIZE =
            (14.0f * NimiApp.appInstance.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    override val itemType: Int
        get() = 1

    override val types: List<String>
        get() = listOf("party_chat_normal")

    override val layoutId: Int
        get() = R.layout.view_party_message

    override fun bind(holder: BaseViewHolder, message: ChatMessage) {
        super.bind(holder, message)
        val textContent = message.textContent
        var hasMentionMsg = MentionHelper.hasMention(textContent)
        if (hasMentionMsg) {
            val str = StringBuilder(textContent)
            val contentView = holder.getView<TextView>(R.id.content)
            //开始计算
            var atMeCount = 0
            val virtualIds = UserSession.getVirtualId()
            if (!TextUtils.isEmpty(textContent)) {
                // Group 2 holds the alphanumeric id; the lazy name group keeps one match from
                // running on into the next mention.
                val pattern = Pattern.compile("@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)")
                val matcher = pattern.matcher(textContent)
                while (matcher.find()) {
                    val id = matcher.group(2)
                    if (!TextUtils.isEmpty(id)) {
                        if (TextUtils.equals(id, virtualIds)) {
                            atMeCount++
                        }
                    }
                }
            }
            // Spacing grows with self-mentions: none uses 1.12, exactly one 1.25, and two or more
            // 1.4.
            if (atMeCount == 0) {
                contentView.setLineSpacing(0f, 1.12f);
            } else if (atMeCount > 1) {
                contentView.setLineSpacing(0f, 1.4f);
            } else {
                contentView.setLineSpacing(0f, 1.25f);
            }
            // The listener's body evaluates the original message text kept in str.
            val mention: MentionCallback =
                MentionSpanProvider(MentionBackgroundSpan.SuccessListener { str.toString() })
            val builder = MentionHelper.linkifyMentions(textContent, mention)
            contentView.run {
                movementMethod = LinkTouchMethod.getInstance()
                text = builder
            }
        }else{
            holder.getView<TextView>(R.id.content)!!.text = message.textContent
        }
        val content = holder.getView<View>(R.id.content)
        val user_info = this.resolveSender(message)
        // A missing sender, dress or room_bubble each fall back to the empty string and so to the
        // default background.
        var room_bubble: String = user_info?.dress?.room_bubble ?: ""

        if (room_bubble.isEmpty()) {
            // Clearing before the default is applied keeps an earlier bubble load for this reused
            // view from replacing it. Padding is set only in this branch, so the bubble branch
            // keeps whatever padding the view already has.
            Glide.with(content).clear(ViewBackgroundTarget(content))
            content?.setPadding(
                DensityUtils.dp2px(8.0f),
                DensityUtils.dp2px(4.0f),
                DensityUtils.dp2px(8.0f),
                DensityUtils.dp2px(4.0f)
            )
            content?.setBackgroundResource(R.drawable.party_msg_bg)
        } else {
            // The image URL is thumbBaseUrl followed by room_bubble; DiskCacheStrategy.DATA caches
            // the downloaded source data rather than transformed results.
            Glide.with(content)
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(H5UrlUtils.thumbBaseUrl + room_bubble)
                .into(ViewBackgroundTarget(content))
        }
    }
}
