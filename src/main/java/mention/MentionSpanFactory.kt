/*
 * Builds the spans that mark mentions in the watched text. Every mention is coloured with the
 * app's primary colour, read through the watched view's context. The found and clicked callbacks
 * do nothing.
 */
package mention

import android.text.style.CharacterStyle
import androidx.core.content.ContextCompat
import com.zenretix.app.R
import com.zenretix.nearby.party.input.sapn.MentionNormalSpan
import app.mention.MentionCallback

class MentionSpanFactory(val watcher: MentionTextWatcher): MentionCallback {
    override fun onMentionFound(uid: String) {
    }

    override fun getMentionColor(uid: String): Int {
        val context = watcher.targetView.context
        // The uid does not affect the result, so all mentions share one colour.
        return ContextCompat.getColor(context, R.color.colorPrimary)
    }

    override fun onMentionClicked(uid: String) {
    }

    override fun createMentionSpan(
        start: Int,
        end: Int,
        name: String,
        uid: String,
        content: String
    ): CharacterStyle {
        // The span is configured with the mention's name, uid and content so the mention can be
        // restored from it later.
        return MentionNormalSpan(
            getMentionColor(uid)
        ).apply {
            configMention(name, uid, content)
        }
    }
}
