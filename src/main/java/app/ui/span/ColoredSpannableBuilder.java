/*
 * A SpannableStringBuilder whose appendColored adds text and sets the given color span over
 * exactly that new text, using spanFlags, which stays 0 until assigned.
 */
package app.ui.span;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public final class ColoredSpannableBuilder extends SpannableStringBuilder {

    public int spanFlags;

    public ColoredSpannableBuilder(CharSequence text) {
        super(text);
    }

    public final void appendPlain(CharSequence charSequence) {
        super.append(charSequence);
    }

    public final void appendColored(String text, ForegroundColorSpan span) {
        super.append(text);
        // With length 5 before appending "abc", the length becomes 8 and the span covers 5 to 8.
        setSpan(span, this.length() - text.length(), this.length(), spanFlags);
    }


    @Override
    public final SpannableStringBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }
}
