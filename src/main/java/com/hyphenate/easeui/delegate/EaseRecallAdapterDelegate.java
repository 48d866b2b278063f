/*
 * Claims custom messages that mark a recall and builds recall chat rows and view holders for them,
 * so the message list shows these notices with their own row type.
 */
package com.hyphenate.easeui.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.zenretix.app.R;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.viewholder.EaseRecallViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowRecall;

/**
 * @PackgeName: com.hyphenate.easeui.delegate
 */
public class EaseRecallAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new EaseChatRowRecall(parent.getContext(), isSender);
    }

    @Override
    public EaseRecallViewHolder createViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        return new EaseRecallViewHolder(itemView, itemClickListener);
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // A message that is not custom keeps this false and is left to other delegates.
        boolean isRecall = false;

        if(item.getType() == EMMessage.Type.CUSTOM){
            String action = ((EMCustomMessageBody) item.getBody()).event();
            // The event name is compared with two localized recall strings, read from the EaseIM
            // context each time the check runs. A message counts only when its event exactly
            // matches one of them, so a change to either string resource changes which stored
            // messages match.
            if (action.equals(EaseIM.getInstance().getContext().getString(R.string.msg_recall_by_self)) || action.equals(EaseIM.getInstance().getContext().getString(R.string.msg_recall_by_friend))) {
                isRecall = true;
            } else {
                isRecall = false;
            }
        }

        return isRecall;
    }
}
