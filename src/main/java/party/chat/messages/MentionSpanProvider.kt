/*
 * Turns a parsed mention into a text span for the chat list. When the mentioned uid equals the
 * session's virtual id, createMentionSpan builds a filled MentionBackgroundSpan whose sizes and
 * color come from the NormalMessageProvider constants. Any other uid gets a MentionNormalSpan
 * tinted by getMentionColor. The listener given to the constructor is passed unchanged to each
 * background span it creates.
 */
package party.chat.messages

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.text.style.CharacterStyle
import app.login2.UserSession
import app.mention.MentionCallback
import app.text.MentionBackgroundSpan
import com.zenretix.nearby.party.input.sapn.MentionNormalSpan

class MentionSpanProvider(val listener: MentionBackgroundSpan.SuccessListener) :
    MentionCallback {

    override fun createMentionSpan(
        mentionLength: Int,
        highlightLength: Int,
        name: String,
        uid: String,
        content: String
    ): CharacterStyle {
        //是否是自己的id
        if (TextUtils.equals(UserSession.getVirtualId(), uid)) {
            val backgroundColor = NormalMessageProvider.LINK_COLOR
            val radius = NormalMessageProvider.RADIUS.toFloat()
            val spacing = NormalMessageProvider.SPACING.toFloat()
            val textSize = NormalMessageProvider.TEXT_SIZE.toFloat()
            val hairWidth = NormalMessageProvider.HAIR_WIDTH.toFloat()
            val outlineWidth = NormalMessageProvider.OUTLINE_WIDTH.toFloat()
            val maxWidth = NormalMessageProvider.MAX_WIDTH
            // Every measurable field is zeroed first, so an option skipped by the checks below
            // stays at zero instead of keeping a span default.
            val span = MentionBackgroundSpan()
            span.measuredWidth = 0
            span.radius = 0f
            span.spacing = 0f
            span.paddingTop = 0f
            span.paddingBottom = 0f
            span.outlineWidth = 0f
            // The check runs only after the span exists; TEXT_SIZE is 14 sp scaled and rounded,
            // for example 42 px at scaled density 3, so it passes with that input.
            if (textSize <= 0f) {
                throw IllegalArgumentException("textSize must > 0")
            }
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            span.textPaint = textPaint
            textPaint.textSize = textSize
            textPaint.color = Color.WHITE
            // A color of 0 leaves backgroundPaint unset, so no fill paint is attached to the span.
            if (backgroundColor != 0) {
                val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                span.backgroundPaint = backgroundPaint
                backgroundPaint.style = Paint.Style.FILL
                backgroundPaint.color = backgroundColor
            }
            // -1 derives the spacing from the text size
            if (spacing == -1f) {
                // For example, a 42 px text size gives 14 px of spacing.
                span.spacing = textPaint.textSize / 3f
            } else {
                span.spacing = spacing
            }
            span.radius = radius
            // The same hair width pads both top and bottom; a zero or negative width keeps both
            // paddings at 0.
            if (hairWidth > 0f) {
                span.paddingTop = hairWidth
                span.paddingBottom = hairWidth
            }
            if (maxWidth > 0) {
                span.maxWidth = maxWidth
            }
            if (outlineWidth > 0f) {
                span.outlineWidth = outlineWidth
            }
            // The listener, uid and both lengths are copied onto the span as given, with no check
            // of the lengths against each other.
            span.listener = listener
            span.uid = uid
            span.mentionLength = mentionLength
            span.highlightLength = highlightLength
            return span
        } else {
            return MentionNormalSpan(getMentionColor(uid)).apply {
                this.configMention(
                    name,
                    uid, content
                )
            }
        }
    }

    /**
     * This uses UserSession.isCurrentUser rather than the virtual-id comparison in
     * createMentionSpan; the current user is drawn white and everyone else in one fixed color.
     */
    override fun getMentionColor(uid: String): Int {
        return if (UserSession.isCurrentUser(uid)) {
            Color.WHITE
        } else {
            Color.parseColor("#FF85E9FF")
        }
    }

    override fun onMentionClicked(uid: String) {
        return
    }

    /**
     * Every uid gets the same limit of 25.
     */
    override fun getMaxLength(uid: String): Int {
        return 25
    }

    override fun onMentionFound(uid: String) {
        return
    }
}
