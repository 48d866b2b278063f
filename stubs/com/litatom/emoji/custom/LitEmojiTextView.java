// Stand-in for the litatom emoji text view (not served): a TextView whose emoji the app's own filters (package emoji) draw.
package com.litatom.emoji.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LitEmojiTextView extends AppCompatTextView {
    public LitEmojiTextView(Context context) {
        super(context);
    }

    public LitEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
