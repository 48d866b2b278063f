/*
 * Renders a gift-sending row: the gift image and count, a "send to" line naming the receiver or
 * everyone on mic, and a line with the rewards or ring text. Sender and receiver are read from
 * formatContent "from" and "to" when those hold a UserInfo. The gift details come from
 * GiftMessageHelper.getSendGiftResult. One ShowReceiversClickListener serves both the detail arrow
 * and the content text, while the send-to line opens the receiver through UserInfoClickListener.
 */
package party.chat.messages

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.camera.toSignedUrl
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftMessageView.GiftMessageHelper
import com.zenretix.nearby.party.entity.ChatMessage

class PartyGiftMessageProvider : BaseUserMessageRenderer() {
    override val itemType: Int
        get() = 2

    override val types: List<String>
        get() = listOf("party_gifts")

    override val layoutId: Int
        get() = R.layout.view_party_gift_message

    /**
     * A "from" entry that is absent or not a UserInfo falls back to the base renderer's sender.
     */
    override fun resolveSender(emMessage: ChatMessage): UserInfo? {
        val formatContent = emMessage.formatContent
        val sender = if (formatContent["from"] is UserInfo) (formatContent["from"] as UserInfo?)
        else null
        return sender ?: super.resolveSender(emMessage)
    }

    @SuppressLint("SetTextI18n")
    public override fun bind(holder: BaseViewHolder, message: ChatMessage) {
        super.bind(holder, message)
        // When no gift result can be read, only the base parts are bound and the gift views keep
        // whatever they showed before.
        val giftMessage = GiftMessageHelper.getSendGiftResult(message) ?: return
        val receiver =
            if (message.formatContent["to"] is UserInfo) message.formatContent["to"] as UserInfo? else null
        val receiverAll = giftMessage.is_all_on_mic
        val giftImage = holder.getView<ImageView>(R.id.gift)
        Glide.with(giftImage).load(giftMessage.gift?.image_url?.toSignedUrl()).into(giftImage)
        holder.getView<TextView>(R.id.count).text = "x" + giftMessage.gift_num
        // The arrow shows only for gifts to everyone on mic.
        holder.setGone(R.id.detail_arrow, !receiverAll)
        val clickListener =
            ShowReceiversClickListener(receiverAll, holder, giftMessage)
        holder.getView<ImageView>(R.id.detail_arrow).setOnClickListener(clickListener)
        holder.getView<View>(R.id.content).setOnClickListener(clickListener)
        val sendTo = holder.getView<TextView>(R.id.send_to)
        val giftTo: SpannableStringBuilder = SpannableStringBuilder()
        if (receiverAll) {
            giftTo.append("send to All on mic")
        } else {
            giftTo.append("send to ")
            var userName = receiver?.nickname ?: ""
            val start = giftTo.length
            // Names longer than five characters are cut to five plus an ellipsis, so abcdefgh
            // becomes abcde...; a null receiver yields an empty name.
            if (userName.length > 5) {
                userName = userName.substring(0, 5) + "..."
            }

            giftTo.append(userName)
            // Both spans cover exactly the appended name, from start to the builder's new length.
            giftTo.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFDC604")),
                start,
                giftTo.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            giftTo.setSpan(
                NoUnderlineClickableSpan(),
                start,
                giftTo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        sendTo.text = giftTo
        // LinkMovementMethod lets the clickable name span receive taps, and the transparent
        // highlight hides the press highlight it would otherwise draw.
        sendTo.movementMethod = LinkMovementMethod.getInstance()
        sendTo.highlightColor = Color.TRANSPARENT
        // receiver is null here when "to" held no UserInfo.
        sendTo.setOnClickListener(UserInfoClickListener(holder, receiver))
        val send = holder.getView<TextView>(R.id.content)
        val textBuilder: SpannableStringBuilder = SpannableStringBuilder()
        // Ring gifts replace the reward line: a couple ring shows the intimacy gain, and any other
        // ring shows the proposal line.
        if (giftMessage.is_ring) {
            if (giftMessage.is_couple) {
                textBuilder.append("Added a ring in the couple home,")
                val start = textBuilder.length
                textBuilder.append("Love + ${giftMessage.gift?.intimacy}")
                textBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFDC604")),
                    start,
                    textBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            } else {
                textBuilder.append("May you be my couple?")
            }
        } else {
            textBuilder.append(if (receiverAll) "All recipients got a total of: " else "Recipient got: ")
            val start = textBuilder.length
            // Gold appears only with a positive rebate: charisma 10 with rebate 5 gives "Charm +10
            // Gold +5", while rebate 0 gives "Charm +10".
            val credit = if (giftMessage.rebate > 0) "Charm +%s   Gold +%s".format(
                giftMessage.charisma,
                giftMessage.rebate
            ) else "Charm +%s".format(giftMessage.charisma)
            textBuilder.append(credit)
            textBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFDC604")),
                start,
                textBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        send.text = textBuilder
    }
}
