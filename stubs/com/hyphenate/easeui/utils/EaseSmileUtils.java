// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): turns message text into displayable text (emojis are Unicode here, so the text stays).
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
