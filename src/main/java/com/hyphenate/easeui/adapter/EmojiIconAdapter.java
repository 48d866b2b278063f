/*
 * Binds a list of emoji entries to a RecyclerView, one image row per entry, and passes a tapped
 * entry to a menu listener. The host creates the adapter with the list and may set the public
 * listener field at any time. Each click reads the field when it fires, so a listener assigned
 * after binding still receives clicks.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.app.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.modules.chat.interfaces.EaseEmojiconMenuListener;

import java.util.List;

public class EmojiIconAdapter extends RecyclerView.Adapter<EmojiIconAdapter.ViewHolder> {

    private Context context;
    private List<EaseEmojicon>  emojiconList;

    /**
     * Public so the owning menu can assign or replace it directly. It may be null, in which case
     * clicks are ignored.
     */
    public EaseEmojiconMenuListener listener;


    public EmojiIconAdapter(Context context, List<EaseEmojicon>  emojiconList) {
        this.context = context;
        this.emojiconList = emojiconList;
    }

    @Override
    public int getItemCount() {
       return emojiconList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(   R.layout.ease_row_expression, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(position >= emojiconList.size()){
            holder.emojiView.setVisibility(View.INVISIBLE);
            holder.emojiView.setImageResource(emojiconList.get(0).getIcon());
        } else {
            holder.emojiView.setImageResource(emojiconList.get(position).getIcon());
            holder.emojiView.setVisibility(View.VISIBLE);

        }

        // The lambda captures the position at bind time, and the size check guards the lookup
        // before the entry is passed on.
        holder.itemView.setOnClickListener(v -> {
            if(listener != null && position < emojiconList.size())
                listener.onExpressionClicked(emojiconList.get(position));
        });


    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView emojiView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // emojiView stays null when the inflated row root is not a ViewGroup.
            if (itemView instanceof ViewGroup){
                emojiView = ((ViewGroup) itemView).findViewById(R.id.iv_expression);
            }
        }
    }
}
