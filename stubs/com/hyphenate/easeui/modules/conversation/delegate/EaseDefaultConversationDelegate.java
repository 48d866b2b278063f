// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the row of an IM conversation: avatar, name, last message, time and unread count.
package com.hyphenate.easeui.modules.conversation.delegate;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.Date;

public class EaseDefaultConversationDelegate {
    protected final EaseConversationSetStyle setModel;

    public EaseDefaultConversationDelegate(EaseConversationSetStyle setModel) {
        this.setModel = setModel;
    }

    public EaseConversationSetStyle getSetModel() {
        return setModel;
    }

    /** Takes any list item that is a conversation row. */
    public boolean isForViewType(Object item, int position) {
        return item instanceof EaseConversationInfo && isForViewType((EaseConversationInfo) item, position);
    }

    public boolean isForViewType(EaseConversationInfo item, int position) {
        return item != null && item.getInfo() instanceof EMConversation;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext());
    }

    public void onBindConViewHolder(ViewHolder holder, int position, EaseConversationInfo info) {
        EMConversation c = (EMConversation) info.getInfo();
        holder.listIteaseLayout.setSelected(info.isSelected());
        holder.mentioned.setVisibility(View.GONE);
        holder.vipIcon.setVisibility(View.GONE);
        // Unlike the kit's own delegate, which fills the name and avatar from its user info
        // provider, this stub always shows the raw conversation ID as the name and never sets an
        // image on the avatar.
        holder.name.setText(c.conversationId());
        if (!setModel.isHideUnreadDot()) showUnreadNum(holder, c.getUnreadMsgCount());
        EMMessage last = c.getLastMessage();
        if (last != null) {
            holder.message.setText(EaseSmileUtils.getSmiledText(holder.mContext, EaseCommonUtils.getMessageDigest(last, holder.mContext)));
            holder.time.setText(EaseDateUtils.getTimestampString(holder.mContext, new Date(last.getMsgTime())));
        } else {
            holder.message.setText("");
            holder.time.setText("");
        }
    }

    public void showUnreadNum(ViewHolder holder, int unreadMsgCount) {
        if (unreadMsgCount > 0) {
            holder.unreadMsgNumber.setText(unreadMsgCount > 99 ? "99+" : String.valueOf(unreadMsgCount));
            holder.unreadMsgNumber.setVisibility(View.VISIBLE);
        } else {
            holder.unreadMsgNumber.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final Context mContext;
        public final LinearLayout listIteaseLayout;
        public final ImageView avatar;
        public final TextView name;
        public final TextView message;
        public final TextView time;
        public final TextView mentioned;
        public final TextView unreadMsgNumber;
        public final ImageView vipIcon;

        public ViewHolder(Context context) {
            this(context, new LinearLayout(context));
        }

        private ViewHolder(Context context, LinearLayout row) {
            super(row);
            mContext = context;
            listIteaseLayout = row;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            avatar = new EaseImageView(context);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            LinearLayout top = new LinearLayout(context);
            name = new TextView(context);
            vipIcon = new ImageView(context);
            top.addView(name);
            top.addView(vipIcon);
            texts.addView(top);
            LinearLayout bottom = new LinearLayout(context);
            mentioned = new TextView(context);
            message = new TextView(context);
            message.setSingleLine(true);
            bottom.addView(mentioned);
            bottom.addView(message);
            texts.addView(bottom);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            time = new TextView(context);
            unreadMsgNumber = new TextView(context);
            unreadMsgNumber.setVisibility(View.GONE);
            side.addView(time);
            side.addView(unreadMsgNumber);
            row.addView(side);
        }
    }
}
