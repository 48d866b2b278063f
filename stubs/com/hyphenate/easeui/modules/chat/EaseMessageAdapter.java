// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): a conversation's messages; each row comes from the first delegate that takes its message.
package com.hyphenate.easeui.modules.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageAdapter extends RecyclerView.Adapter<EaseChatRowViewHolder> {
    private final List<EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>> delegates = new ArrayList<>();
    private List<EMMessage> data = new ArrayList<>();
    MessageListItemClickListener itemClickListener;

    @SuppressWarnings("unchecked")
    public EaseMessageAdapter() {
        for (EaseMessageAdapterDelegate<?, ?> d : EaseMessageTypeSetManager.getInstance().newDelegates()) {
            delegates.add((EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>) d);
        }
        delegates.add(new DefaultDelegate(EMMessage.Type.IMAGE));
        delegates.add(new DefaultDelegate(null));
    }

    public List<EMMessage> getData() {
        return data;
    }

    public void setData(List<EMMessage> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage m = data.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(m, position)) return i * 2 + (m.direct() == EMMessage.Direct.SEND ? 1 : 0);
        }
        return (delegates.size() - 1) * 2;
    }

    @NonNull
    @Override
    public EaseChatRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType / 2).onCreateViewHolder(parent, viewType % 2 == 1, itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull EaseChatRowViewHolder holder, int position) {
        delegates.get(getItemViewType(position) / 2).onBindViewHolder(holder, position, data.get(position));
    }

    /** The kit's own rows: pictures, and text (any other message shows its digest as text). */
    static final class DefaultDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
        private final EMMessage.Type type;

        DefaultDelegate(EMMessage.Type type) {
            this.type = type;
        }

        @Override
        public boolean isForViewType(EMMessage item, int position) {
            return type == null || item.getType() == type;
        }

        @Override
        public EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
            return type == EMMessage.Type.IMAGE ? new EaseChatRowImage(parent.getContext(), isSender)
                    : new EaseChatRowText(parent.getContext(), isSender);
        }

        @Override
        public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
            return new EaseChatRowViewHolder(view, itemClickListener);
        }
    }
}
