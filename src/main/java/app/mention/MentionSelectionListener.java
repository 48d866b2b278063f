/*
 * Keeps the ends of a SelectionEditText's selection out of the inside of mention spans by widening
 * the selection to the edges of the span that encloses them.
 */
package app.mention;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import com.zenretix.nearby.party.input.sapn.MentionNormalSpan;
import com.zenretix.nearby.party.input.v2.SelectionEditText;

// 选区不能落在@事件内部：选区起点或终点落在某个@中时，扩展到该@的边界
public final class MentionSelectionListener implements SelectionEditText.OnSelectionChangeListener {

    public final SelectionEditText editText;

    public MentionSelectionListener(SelectionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onSelectionChange(int start, int end) {
        Editable text = editText.getText();
        if (!(text instanceof SpannableStringBuilder)) return;

        SpannableStringBuilder builder = (SpannableStringBuilder) text;
        MentionNormalSpan[] allSpans = builder.getSpans(0, builder.length(), MentionNormalSpan.class);

        // The tests are strict, so an end sitting exactly on a span edge is left alone. For a span
        // over [4, 10), selection (6, 6) becomes (4, 10) and (2, 7) becomes (2, 10). Widened
        // bounds carry into the checks for later spans, and setSelection runs once for each span
        // that changed them.
        for (MentionNormalSpan span : allSpans) {
            int spanStart = builder.getSpanStart(span);
            int spanEnd = builder.getSpanEnd(span);
            boolean changed = false;

            // 如果选区在@内部，调整到边界
            if (start > spanStart && start < spanEnd) {
                start = spanStart;
                changed = true;
            }
            if (end < spanEnd && end > spanStart) {
                end = spanEnd;
                changed = true;
            }
            if (changed) {
                editText.setSelection(start, end);
            }
        }
    }
}
