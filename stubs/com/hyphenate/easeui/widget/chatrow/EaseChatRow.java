// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): one message row; subclasses inflate and fill their views, the row dispatches the
// message's send status to them and reports bubble clicks to the list.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

public abstract class EaseChatRow extends LinearLayout {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final boolean showSenderType;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    protected MessageListItemClickListener itemClickListener;
    protected final boolean isSender;
    /** What a row does on a resend that the list's click listener leaves alone: send the message again. */
    protected EaseChatRowActionCallback itemActionCallback = message -> com.hyphenate.chat.EMClient.getInstance().chatManager().sendMessage(message);

    public interface EaseChatRowActionCallback {
        void onResendClick(EMMessage message);
    }

    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.showSenderType = isSender;
        this.isSender = isSender;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onInflateView();
        onFindViewById();
    }

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        this(context, message != null && message.direct() == EMMessage.Direct.SEND);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
    }

    public boolean isSender() {
        return showSenderType;
    }

    public EMMessage getMessage() {
        return message;
    }

    public abstract void onInflateView();

    public abstract void onFindViewById();

    public abstract void onSetUpView(boolean isSender);

    /** Shows the send progress and the failure mark with the given visibilities. */
    protected void setStatus(int progressVisibility, int statusVisibility) {
        if (progressBar != null) progressBar.setVisibility(progressVisibility);
        if (statusView != null) statusView.setVisibility(statusVisibility);
    }

    public void onMessageCreate() {
    }

    public void onMessageSuccess() {
    }

    public void onMessageError() {
    }

    public void onMessageInProgress() {
    }

    /** Binds a message: the row fills its views, then shows the message's send status. */
    public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setOnClickListener(v -> {
            if (this.itemClickListener != null) this.itemClickListener.onBubbleClick(this.message);
        });
        onSetUpView(isSender());
        switch (message.status()) {
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                onMessageCreate();
        }
    }
}
