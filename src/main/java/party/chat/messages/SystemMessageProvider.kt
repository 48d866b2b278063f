/*
 * Renders system notices in the party chat for the listed message types, choosing a path by what
 * message.what holds. A CompatViewMessage fills its placeholders with colored, clickable replace
 * entries and shows an optional icon. A SystemMessage goes straight to SystemMessageRenderer.
 * Anything else is turned into a SystemMessage built from the message params and sender and stored
 * back into message.what. It is then rendered the same way, so a later bind of that message takes
 * the SystemMessage branch.
 */
package party.chat.messages

import android.graphics.Color
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.camera.loadThumbnail
import app.files.JsonUtils
import app.ui.span.ColoredSpannableBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.CompatViewMessage
import com.zenretix.nearby.party.entity.SystemMessage
import party.message.support.ItemRenderer
import party.message.support.ResourceFormatter
import party.message.support.RouteClickSpan
import party.message.support.SystemMessageRenderer

class SystemMessageProvider : ItemRenderer {
    override val itemType: Int
        get() = 6

    /**
     * Every type in this list maps to item type 6 and this layout.
     */
    override val types: List<String>
        get() = listOf(
            "board_message",
            "party_join_status",
            "party_chat_follow_room",
            "party_chat_send_profile",
            "party_chat_name",
            "counter_status",
            "sound_effect",
            "set_admin",
            "unset_admin_by_host",
            "unset_admin_by_self",
            "set_room_password",
            "kick_off_room",
            "unset_room_password",
            "set_room_mode",
            "red_packet_rain_message",
        )

    override val layoutId: Int
        get() = R.layout.view_party_system_message

    override fun bind(holder: BaseViewHolder, message: ChatMessage) {
        val icon = holder.getView<ImageView>(R.id.icon)
        holder.itemView.setBackgroundResource(R.drawable.party_msg_bg)
        val what: Any? = message.what
        if (what is CompatViewMessage) {
            val msg = what
            val tv = holder.getView<TextView>(R.id.content)
            tv.movementMethod = LinkMovementMethod.getInstance()

            var content = msg.content
            // Without replace entries, the raw content is shown as it is, placeholders included.
            var text: CharSequence = content
            // Each replace entry is given the message's user_info; apply changes the entry objects
            // themselves, so the entries in msg.replace carry it too.
            val replace = msg.replace?.map { it.apply { it.user_info = msg.user_info } }
            if (replace != null) {
                // %s takes the next replace entry, %N$s takes entry N
                var offset = content.indexOf("%")
                var startPos = 0
                var count = 0
                val builder = ColoredSpannableBuilder("")
                builder.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                while (offset >= 0) {
                    // A trailing % with nothing after it ends the scan, and the rest is copied as
                    // plain text below.
                    if (offset + 1 >= content.length) {
                        break
                    }
                    val next = content[offset + 1]
                    // A % followed by anything other than s or a digit stays in the text, and the
                    // search moves past it.
                    if (next != 's' && !next.isDigit()) {
                        offset = content.indexOf("%", offset + 1)
                        continue
                    }
                    // Sequential %s uses count; the digit form takes that single digit minus one
                    // and consumes four characters, as in %2$s, so a digit 0 gives index -1 and is
                    // skipped.
                    var index = count
                    val end = if (next == 's') {
                        offset + 2
                    } else {
                        index = next.digitToInt() - 1
                        offset + 4
                    }
                    // Markers with no matching entry, or running past the end, are skipped without
                    // advancing startPos, so they remain in the copied plain text.
                    if (index !in replace.indices || end > content.length) {
                        offset = content.indexOf("%", offset + 1)
                        continue
                    }
                    builder.appendPlain(content.subSequence(startPos, offset))
                    // Only %s advances count, so positional markers don't use up sequential
                    // entries: with entries A and B, "%s then %1$s then %s" gives A, then A, then
                    // B.
                    if (next == 's') {
                        count++
                    }
                    startPos = end

                    val spanStart = builder.length
                    val replaceContent = replace[index]
                    builder.appendColored(
                        replaceContent.content,
                        ForegroundColorSpan(Color.parseColor("#FFFEFF08"))
                    )
                    // The click span covers exactly the inserted entry text, so a tap on it routes
                    // with that replace entry.
                    builder.setSpan(
                        RouteClickSpan(replaceContent),
                        spanStart,
                        spanStart + replaceContent.content.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    offset = content.indexOf("%", startPos)
                }
                if (startPos < content.length) {
                    builder.appendPlain(content.subSequence(startPos, content.length))
                }
                text = builder
            }
            tv.text = text
            val url = msg.icon
            // The icon is shown only for a non-empty URL; otherwise it is hidden so a reused row
            // doesn't keep an old icon.
            if (url != null && url.isNotEmpty()) {
                icon.loadThumbnail(msg.icon)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }

        } else if (what is SystemMessage) {
            SystemMessageRenderer.render(holder.getView(R.id.content), what)
            icon.visibility = View.GONE
        } else {
            val germMessage = SystemMessage()
            // A "content" param wins; without one, only party_chat_send_profile gets a text, built
            // from the party_join string and the sender's nickname.
            val content = message.params["content"] ?: when (message.type) {
                "party_chat_send_profile" -> {
                    ResourceFormatter.format(
                        R.string.party_join,
                        message.from.nickname
                    )
                }

                else -> {
                    // For any other type without content, bind returns here and leaves the row's
                    // text, icon and party_invite view as they were.
                    return
                }
            }
            germMessage.message = content
            germMessage.type = message.type
            germMessage.fromUser = message.from
            if (message.from != null)
                // The sender's nickname becomes a highlight whose action carries the sender with
                // the link user_info.
                germMessage.highlights.add(SystemMessage.HighlightBean().apply {
                    text = message.from.nickname
                    action = SystemMessage.HighlightBean.ActionBean().apply {
                        data = message.from
                        link = "user_info"
                    }
                })
            // Setting an admin, or removal by the host, also highlights the admin, parsed with
            // Gson from the admin_info JSON param.
            if (message.type == "set_admin" || message.type == "unset_admin_by_host") {
                val adminJson = message.params["admin_info"]
                val admin = JsonUtils.gson.fromJson(adminJson, UserInfo::class.java)
                germMessage.highlights.add(SystemMessage.HighlightBean().apply {
                    text = admin.nickname
                    action = SystemMessage.HighlightBean.ActionBean().apply {
                        data = admin
                        link = "user_info"
                    }
                })
            }
            // Caching the built message means later binds skip this construction.
            message.what = germMessage
            icon.visibility = View.GONE
            SystemMessageRenderer.render(holder.getView(R.id.content), message.what as SystemMessage)
        }
        // Every path that reaches this line hides the party_invite view.
        holder.setGone(R.id.party_invite, true)
    }

}
