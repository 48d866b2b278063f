// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the chat's text input.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EaseInputEditText extends AppCompatEditText {
    public EaseInputEditText(Context context) {
        super(context);
    }

    public EaseInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
