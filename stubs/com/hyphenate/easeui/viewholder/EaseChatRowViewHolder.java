// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): holds one chat row.
package com.hyphenate.easeui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class EaseChatRowViewHolder extends RecyclerView.ViewHolder {
    protected final MessageListItemClickListener itemClickListener;

    public EaseChatRowViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
    }

    public EaseChatRow getChatRow() {
        return (EaseChatRow) itemView;
    }

    public void setData(EMMessage message, int position) {
        getChatRow().setUpView(message, position, itemClickListener);
    }
}
