/*
 * Watches an input field for mentions and passes every text event on to the extra watchers in its
 * list. beforeTextChanged and onTextChanged keep copies of the text and selection from before and
 * after each edit. afterTextChanged uses those copies to find the last "@" before the cursor and
 * to delete what remains of any mention span that a deletion cut into. It then reports the
 * restored text to the listener. At construction it registers itself and a selection listener on
 * the view.
 */
package mention

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import com.zenretix.nearby.party.input.sapn.MentionNormalSpan
import com.zenretix.nearby.party.input.v2.SelectionEditText
import app.mention.MentionHelper
import app.mention.MentionSelectionListener

class MentionTextWatcher(
    val targetView: SelectionEditText,
    val listener: MentionListener?
) : TextWatcher {

    /**
     * Taken in beforeTextChanged, so these describe the cursor or range as it was before the edit.
     */
    var startSelection = 0
    var endSelection = 0
    var beforeText: SpannableStringBuilder? = null
    var afterText: SpannableStringBuilder? = null

    /**
     * Each extra watcher gets each callback after this watcher's own work, so in afterTextChanged
     * it sees the text after mention cleanup.
     */
    val watchers = ArrayList<TextWatcher>()

    init {
        targetView.addTextChangedListener(this)
        targetView.setOnSelectionChangeListener(MentionSelectionListener(targetView))
    }

    fun getCursorIndex(): Int {
        return try {
            val index = afterText.toString().let { editable ->
                val selectEnd = if (targetView.selectionEnd > 0) targetView.selectionEnd else 0
                val substring = editable.substring(0, selectEnd)
                substring.lastIndexOf("@")
            }

            index
        } catch (e: Exception) {
            e.message
            -1
        }
    }

    override fun afterTextChanged(s: Editable?) {
        val oldText = beforeText.toString()
        var newText = afterText.toString()

        // 查找@的index
        val mentionIndex = getCursorIndex()

        if (mentionIndex == -1) {
            if (listener != null) {
                targetView.selectionEnd
            }
        } else {
            if (MentionHelper.isCursorInMention(
                    mentionIndex,
                    afterText
                )) {
                val beforeIndexText = newText.substring(0, mentionIndex)
                if (beforeIndexText.isNotEmpty()
                    && beforeIndexText.contains("@")
                ) {
                    targetView.selectionEnd
                } else if (listener != null) {
                    targetView.selectionEnd
                }
            } else {
                // The cursor is held to the text length so the substring from the "@" does not run
                // past the end.
                val selectEnd = if (targetView.selectionEnd > newText.length) {
                    newText.length
                } else {
                    targetView.selectionEnd
                }
                val replaceText =
                    newText.substring(
                        startIndex = mentionIndex,
                        endIndex = selectEnd
                    )
            }
        }

        val oldSpan = beforeText
        val newSpan = afterText
        var start = startSelection
        var end = endSelection

        // Detached while deleting so edits to s do not call back into this watcher, then added
        // again before the listener is told.
        targetView.removeTextChangedListener(this)

        if (!TextUtils.isEmpty(newSpan) && !TextUtils.isEmpty(oldSpan)
        ) {
            if (newSpan is SpannableStringBuilder
                && oldSpan is SpannableStringBuilder ) {

                // When text was removed, delete what is left of any mention the removal cut into
                try {
                    // Only shrinking edits are handled. Spans come from the pre-edit copy and the
                    // pre-edit selection, while deletions apply to the new text s.
                    if (newSpan.length < oldSpan.length) {
                        val spans =
                            oldSpan.getSpans(0, oldSpan.length, MentionNormalSpan::class.java)
                        for (span in spans) {
                            val sp = oldSpan.getSpanStart(span)
                            val ep = oldSpan.getSpanEnd(span)
                            // A collapsed cursor at a span's end, as with a backspace, deletes
                            // from the span start to one short of its old end, because the last
                            // character is already gone. For example, span 3..6 loses 3..5.
                            if (start == end && end == ep) {
                                s!!.delete(sp, ep - 1)
                                oldSpan.removeSpan(span)
                                continue
                            }
                            // A selection that covered a whole span removed it already, and the
                            // loop stops there, so later spans are not checked.
                            if (start <= sp && end >= ep) {
                                break
                            }
                            when {
                                // A selection that starts before the span and ends inside it
                                // leaves ep - end characters of the span's tail at start. For
                                // example, selection 2..4 over span 3..6 deletes 2..4 of the new
                                // text.
                                start <= sp && end > sp -> {
                                    s!!.delete(start, start + (ep - end))
                                    oldSpan.removeSpan(span)
                                }
                                // Spans wholly before the selection, or whose end the selection
                                // does not reach, are kept.
                                start >= ep || end < ep -> continue
                                else -> {
                                    // A selection that starts inside the span and reaches its end
                                    // leaves the head sp..start, which is deleted.
                                    s!!.delete(sp, start)
                                    oldSpan.removeSpan(span)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        targetView.addTextChangedListener(this)

        // The listener gets null for null text or a failed restore; otherwise it gets the text
        // MentionHelper rebuilds from a copy of s.
        if (s == null) {
            listener?.onMentionSelected(null)
        } else {
            val detailEditable = MentionHelper.restoreMentionText(
                Editable.Factory.getInstance().newEditable(s)
            )

            if (detailEditable == null) {
                listener?.onMentionSelected(null)
            } else {
                val detailText = detailEditable.toString()

                MentionHelper.hasMention(detailText)
                listener?.onMentionSelected(detailText)
            }
        }

        watchers.forEach {
            it.afterTextChanged(s)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeText = SpannableStringBuilder(s)

        startSelection = targetView.selectionStart
        endSelection = targetView.selectionEnd

        watchers.forEach {
            it.beforeTextChanged(s, start, count, after)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        afterText = SpannableStringBuilder(s)
        watchers.forEach {
            it.onTextChanged(s, start, before, count)
        }
    }

    interface MentionListener {
        fun onMentionSelected(mention: String?)
    }
}
