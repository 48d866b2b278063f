// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the row of a text message.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;

public class EaseChatRowText extends EaseChatRow {
    protected TextView contentView;

    public EaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        // This stub builds a bare padded TextView; the kit's row inflates a sent or received
        // bubble layout.
        contentView = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        contentView.setPadding(pad, pad, pad, pad);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setGravity(isSender() ? Gravity.END : Gravity.START);
    }

    @Override
    public void onFindViewById() {
    }

    @Override
    public void onSetUpView(boolean isSender) {
        if (contentView != null) {
            contentView.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context)));
        }
    }
}
