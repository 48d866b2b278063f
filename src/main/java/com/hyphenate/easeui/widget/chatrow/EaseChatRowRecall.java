/*
 * Shows a chat row for a custom message body, with the body's event string as the row's text. The
 * layout is chosen by showSenderType: a sent-side custom layout or the received layout. The status
 * hooks switch the progress bar and status view on and off. On success, the row registers a
 * listener with EaseDingMessageHelper, so that later ack-user updates make the acked view visible
 * on the sender's side.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.zenretix.app.R;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.List;

public class EaseChatRowRecall extends EaseChatRow {
    private TextView contentView;

    /**
     * Passes on only the size of the acked-user list, and onAckUserUpdate does not use that count.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> ackedUsers) {
            onAckUserUpdate(ackedUsers.size());
        }
    };

    public EaseChatRowRecall(Context context, boolean showSenderType) {
        super(context, showSenderType);
    }

    public void onAckUserUpdate(int newCount) {
        if (ackedView != null && isSender()) {
            // View.post queues the visibility change on the view's message queue, so it runs on
            // the UI thread whichever thread called onUpdate.
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(VISIBLE);
                }
            });
        }
    }

    @Override
    public void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void onInflateView() {
        // Inflated into this row itself, so onFindViewById must look up tv_chatcontent in
        // whichever of the two layouts was picked.
        inflater.inflate(
                showSenderType ? R.layout.ease_row_sent_recall_custom_message
                        : R.layout.ease_row_received_message, this);
    }

    @Override
    public void onMessageCreate() {
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if(statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageError() {
        // This is the only status hook here that calls the super implementation.
        super.onMessageError();
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessageInProgress() {
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if(statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageSuccess() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        if(isSender()) {
            // The acked view is shown only for a ding message sent by this user, and only if the
            // layout has an acked view; the value returned by groupAckCount is discarded.
            if(EaseDingMessageHelper.get().isDingMessage(message)) {
                if (ackedView != null) {
                    ackedView.setVisibility(VISIBLE);
                    message.groupAckCount();
                }
            }
        }
        // The listener is registered on every success, for received rows as well as sent ones.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }


    @Override
    public void onSetUpView(boolean isUpdate) {
        // The cast assumes a custom body; any other body type throws ClassCastException here.
        EMCustomMessageBody custombody = (EMCustomMessageBody) message.getBody();
        // The text width is capped at the first value returned by EaseCommonUtils.getScreenInfo.
        contentView.setMaxWidth((int) EaseCommonUtils.getScreenInfo(context)[0]);
        contentView.setText(custombody.event());
        // The inherited itemClickListener is cleared on every setup, including updates.
        itemClickListener = null;
    }

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

}
