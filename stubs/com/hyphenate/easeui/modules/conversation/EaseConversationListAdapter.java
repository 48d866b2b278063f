// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the conversation rows; each takes the first delegate that accepts it.
package com.hyphenate.easeui.modules.conversation;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.modules.conversation.delegate.EaseDefaultConversationDelegate;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListAdapter extends RecyclerView.Adapter<EaseDefaultConversationDelegate.ViewHolder> {
    private final List<EaseDefaultConversationDelegate> delegates = new ArrayList<>();
    private List<EaseConversationInfo> data = new ArrayList<>();
    OnItemClickListener itemClickListener;
    OnItemClickListener itemLongClickListener;

    public void addDelegate(EaseDefaultConversationDelegate delegate) {
        delegates.add(delegate);
    }

    public List<EaseConversationInfo> getData() {
        return data;
    }

    public void setData(List<EaseConversationInfo> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public EaseConversationInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) if (delegates.get(i).isForViewType((Object) data.get(position), position)) return i;
        throw new IllegalStateException("No delegate for the conversation at " + position);
    }

    @NonNull
    @Override
    public EaseDefaultConversationDelegate.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull EaseDefaultConversationDelegate.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) itemLongClickListener.onItemClick(v, holder.getBindingAdapterPosition());
            return true;
        });
        // A delegate may set its own click listener over the list's.
        delegates.get(getItemViewType(position)).onBindConViewHolder(holder, position, data.get(position));
    }
}
