// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): holds a recall-notice row.
package com.hyphenate.easeui.viewholder;

import android.view.View;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

public class EaseRecallViewHolder extends EaseChatRowViewHolder {
    public EaseRecallViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
}
