/*
 * Renders a chat row for a custom couple request message by turning the custom body's string map
 * into a RequestCoupleMessageInfo. The base row inflates a sent or received layout and looks up
 * the views; onSetUpView then fills them and needs those view fields to be set first. onSetUpView
 * converts the map to JSON and parses it with Gson. If that yields nothing, it blanks the views.
 * Otherwise it loads the ring image, builds the name line and ring label, and wires the check view
 * to a RequestCoupleClickListener. Status callbacks switch the progress bar and status view, and
 * success registers ackUserListener so ackedView can be shown to the sender.
 */
package com.zenretix.nearby.app.im.hx.custommsg.ring;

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
import com.zenretix.nearby.party.couple.entity.RequestCoupleMessageInfo;

import app.files.H5UrlUtils;
import app.files.JsonUtils;
import app.files.AppLog;

import java.util.List;
import java.util.Map;

import app.login2.VirtualUserModel;

import app.chat.ringmsg.RequestCoupleClickListener;

public class RequestCoupleMessageChatRow extends EaseChatRow {
    public TextView sendNameView;
    public ImageView ringImageView;
    public TextView ringNameView;
    public TextView checkView;

    public RequestCoupleMessageChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public final void onInflateView() {
        // When showSenderType is false the received layout is used; otherwise the sent one.
        inflater.inflate(!showSenderType ? R.layout.request_couple_row_received_message : R.layout.request_couple_row_sent_message, this);
    }

    @Override
    public final void onFindViewById() {
        sendNameView = (TextView) findViewById(R.id.send_name);
        ringNameView = findViewById(R.id.ring_name);
        ringImageView = findViewById(R.id.ring_iv);
        checkView=findViewById(R.id.check);
    }

    @Override
    public final void onSetUpView(boolean isMessageReceiver) {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        // Clears the inherited item click listener; the only handler set here is on checkView.
        itemClickListener = null;
        Map<String, String> params = body.getParams();
        RequestCoupleMessageInfo info=null;
        try {
            // The map goes through a JSON round trip so Gson can bind its keys to the entity's
            // fields by name. Any exception is logged and leaves info null, which leads to the
            // blank branch below.
            String json = JsonUtils.toJson(params);
            info = JsonUtils.getGson().fromJson(json, RequestCoupleMessageInfo.class);
        }catch (Exception e){
            AppLog.logMessage("RequestCoupleMessageChatRow","parse error,msg:"+e.getLocalizedMessage());
        }
        // On a parse failure or a null result, the views are cleared and no click handler is
        // attached.
        if(info==null){
            // Glide's clear cancels any load for this view and removes its image, so the blank
            // state shows no ring picture.
            Glide.with(ringImageView).clear(ringImageView);
            sendNameView.setText("");
            ringNameView.setText("");
            checkView.setOnClickListener(null);
            return;
        }
        Glide.with(ringImageView).load(H5UrlUtils.pictureBaseUrl + info.getRing_img_uri()).into(ringImageView);
        // The check is made against receiver_uid. If the current user is the receiver the line
        // shows sender_name; otherwise it shows "You sent " plus receiver_name. For example, a
        // user id of 7 matches a receiver_uid of "7".
        String str = TextUtils.equals("" + VirtualUserModel.INSTANCE.getUserInfo().getUser_id(), info.getReceiver_uid())?  info.getSender_name(): "You sent "+info.getReceiver_name();
        sendNameView.setText(str);
        // Appended with no space: ring name "Silver" displays as "Silverring*1".
        ringNameView.setText(info.getRing_name()+"ring*1");
        // The parsed info and the constant 1 are handed to the click listener.
        checkView.setOnClickListener(new RequestCoupleClickListener(info,1));
    }


    @Override
    public final void onMessageCreate() {
        // Null checks let layouts without these views still work.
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
        // Only the sender sees the acked indicator, and only for ding messages.
        if (isSender() && EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);
            }
        }
        //Update message read ack info when its visible.
        EaseDingMessageHelper.get().setUserUpdateListener(message, ackUserListener);
    }

    @Override
    public final void onMessageError() {
        // Base handling first, then this row's visibility settings.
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
            // post moves the visibility change onto the view's UI thread queue, whatever thread
            // delivers the update.
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Kept as a field so one listener instance is registered; it forwards the user list size.
     */
    public final EaseDingMessageHelper.IAckUserUpdateListener ackUserListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userList) {
            onAckUserUpdate(userList.size());
        }
    };
}
