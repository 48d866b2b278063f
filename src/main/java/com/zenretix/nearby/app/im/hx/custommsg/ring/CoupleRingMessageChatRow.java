/*
 * Renders a chat row for a custom message about a ring, built from the string map in the message's
 * custom body. The base row inflates a sent or received layout and looks up the views; onSetUpView
 * then fills them from the map and needs those view fields to be set first. onSetUpView loads the
 * ring picture with Glide, builds the sender line and ring label, and attaches a click handler to
 * the more icon. The status callbacks switch the progress bar and status view as the message is
 * created, sent, delivered or fails. Success also registers ackUserListener, which reveals
 * ackedView for the sender when ack users update.
 */
package com.zenretix.nearby.app.im.hx.custommsg.ring;

import app.chat.ringmsg.CoupleRingClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zenretix.app.R;

import app.files.H5UrlUtils;

import java.util.List;
import java.util.Map;

import app.login2.VirtualUserModel;

public class CoupleRingMessageChatRow extends EaseChatRow {
    public TextView sendNameView;
    public ImageView ringImageView;
    public TextView ringNameView;
    public ImageView moreImageView;

    public CoupleRingMessageChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public final void onInflateView() {
        // When showSenderType is false the received layout is used; otherwise the sent one.
        inflater.inflate(!showSenderType ? R.layout.couple_ring_row_received_message : R.layout.couple_ring_row_sent_message, this);
    }

    @Override
    public final void onFindViewById() {
        sendNameView = (TextView) findViewById(R.id.send_name);
        TextView tag = findViewById(com.zenretix.app.R.id.title);
        ringNameView = findViewById(R.id.ring_name);
        ringImageView = findViewById(R.id.ring_iv);
        moreImageView=findViewById(R.id.iv_more);
    }

    @Override
    public final void onSetUpView(boolean isMessageReceiver) {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        // Drops the inherited item click listener for this row; the only tap handler set here is
        // the one on moreImageView.
        itemClickListener = null;
        Map<String, String> params = body.getParams();
        Glide.with(ringImageView).load(H5UrlUtils.pictureBaseUrl + params.get("ring_img_uri")).into(ringImageView);
        // The user id is turned into text by prefixing "" so it can be compared with the
        // sender_uid string. For example, id 42 becomes "42"; if sender_uid is also "42" the line
        // reads "You sent " plus receiver_name, and otherwise it shows sender_name.
        String str = TextUtils.equals("" + VirtualUserModel.INSTANCE.getUserInfo().getUser_id(), params.get("sender_uid"))?  "You sent "+params.get("receiver_name"): params.get("sender_name");
        sendNameView.setText(str);
        // The suffix is appended with no space, so ring_name "Gold" shows as "Goldring*1".
        ringNameView.setText(params.get("ring_name")+"ring*1");
        // The listener receives this row and the whole params map.
        moreImageView.setOnClickListener(new CoupleRingClickListener(this,params));
    }


    @Override
    public final void onMessageCreate() {
        // Null checks let layouts that lack a progress bar or status view still work.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * message send or receive progress
     */
    @Override public final void onMessageInProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }


    @Override
    public final void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        // The acked indicator appears only on the sender's side and only for messages the helper
        // treats as ding messages.
        if (isSender() && EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);
                int count = message.groupAckCount();
            }
        }
        //Update message read ack info when its visible.
        EaseDingMessageHelper.get().setUserUpdateListener(message, ackUserListener);
    }

    @Override
    public final void onMessageError() {
        // The base handling runs first, then this row's visibility settings are applied.
        super.onMessageError();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used to update read ack update
     */
    public final void onAckUserUpdate(final int count) {
        if (ackedView != null && isSender()) {
            // post queues the change on the view's message queue, so a listener callback from
            // another thread still updates the view on the UI thread.
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Held in a field so the same listener instance is passed to the helper; it forwards only the
     * size of the user list.
     */
    public final EaseDingMessageHelper.IAckUserUpdateListener ackUserListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userList) {
            onAckUserUpdate(userList.size());
        }
    };
}
