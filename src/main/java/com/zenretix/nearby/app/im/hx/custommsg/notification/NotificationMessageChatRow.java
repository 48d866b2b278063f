/*
 * Shows a custom notification message as a chat row with a single layout, whose only content is
 * the "content" string from the custom body's params. Progress and status views follow the send
 * lifecycle callbacks. After a successful send the row registers for acknowledgement updates,
 * which make the ack view visible on the UI thread for sent messages.
 */
package com.zenretix.nearby.app.im.hx.custommsg.notification;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zenretix.app.R;

import java.util.List;
import java.util.Map;

public class NotificationMessageChatRow extends EaseChatRow {

    public TextView contentView;
    /**
     * Passes ack updates to onAckUserUpdate; only the fact of an update matters, not how many
     * users it lists.
     */
    public final EaseDingMessageHelper.IAckUserUpdateListener ackUserUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> users) {
            onAckUserUpdate(users.size());
        }
    };

    public NotificationMessageChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    public void onAckUserUpdate(int count){
        if(ackedView != null && isSender()) {
            // Posting to the view moves the visibility change onto its UI thread, since updates
            // may come from another thread.
            ackedView.post(new Runnable()  {
                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    @Override
    public void onInflateView() {
        // Sent and received notifications use the same layout.
        inflater.inflate(R.layout.notification_row_custom_message, this);
    }

    @Override
    public void onMessageCreate() {
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageSuccess() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        if(isSender()){
            EaseDingMessageHelper helper = EaseDingMessageHelper.get();
            // Sent ding messages show the ack view at once; the update listener is attached for
            // every successful message.
            if(helper.isDingMessage(message)){
                if(ackedView != null){
                    ackedView.setVisibility(View.VISIBLE);
                }
            }
        }
        EaseDingMessageHelper.get().setUserUpdateListener(message,ackUserUpdateListener);

    }

    @Override
    public void onMessageError() {
        // An error hides the spinner and shows the status view so the failure can be seen.
        super.onMessageError();
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessageInProgress() {
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void onSetUpView(boolean showTimestamps) {
        EMCustomMessageBody messageBody = (EMCustomMessageBody) message.getBody();
        itemClickListener = null;
        Map<String, String> params = messageBody.getParams();
        // Clearing the text first keeps a reused row from showing the previous message's text when
        // one of the early returns below is taken.
        contentView.setText("");
        // A body without params leaves the text view empty.
        if (params == null) {
            return;
        }
        String content = params.get("content");
        // A missing content value also leaves the text view empty.
        if (content != null) {
            contentView.setText(content);
        }
    }

}
