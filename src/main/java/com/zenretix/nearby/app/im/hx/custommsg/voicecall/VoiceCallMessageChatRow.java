/*
 * Renders a chat row for a custom message that shares a voice room, reading the owner avatar, room
 * name, room id and source from the custom body's string map. The base row inflates a sent or
 * received layout and looks up the views; onSetUpView then fills them and needs those view fields
 * to be set first. onSetUpView first clears the content view's click handler. It fills only the
 * fields whose keys are present and attaches a RoomEnterClickListener only when a non-empty room
 * id exists. Status callbacks switch the progress bar and status view, and success registers
 * ackUserListener so ackedView can be shown to the sender.
 */
package com.zenretix.nearby.app.im.hx.custommsg.voicecall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.delegate.RoomEnterClickListener;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zenretix.app.R;

import app.files.H5UrlUtils;

import java.util.List;
import java.util.Map;

public class VoiceCallMessageChatRow extends EaseChatRow {
    public ImageView roomImageView;
    public TextView roomNameView;
    public View contentView;

    public VoiceCallMessageChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public final void onInflateView() {
        // When showSenderType is false the received layout is used; otherwise the sent one.
        inflater.inflate(!showSenderType ? R.layout.voice_call_row_received_message : R.layout.voice_call_row_sent_message, this);
    }

    @Override
    public final void onFindViewById() {
        roomImageView=findViewById(R.id.room_iv);
        roomNameView=findViewById(R.id.room_name);
        contentView=findViewById(R.id.content_cl);
    }

    @Override
    public final void onSetUpView(boolean isMessageReceiver) {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        itemClickListener = null;
        // Cleared before any early return, so a message with no params or no room id ends with no
        // tap handler.
        contentView.setOnClickListener(null);
        Map<String, String> params = body.getParams();
        if(params==null){
            return;
        }
        // Each view is set only when its key exists; if a key is missing, that view is not touched
        // here.
        if(params.containsKey("room_owner_avatar")){
            // circleCrop makes Glide draw the avatar as a circle.
            Glide.with(roomImageView).load(H5UrlUtils.pictureBaseUrl + params.get("room_owner_avatar")).circleCrop().into(roomImageView);
        }
        if(params.containsKey("room_name")){
            // For example, room_name "Lee" displays as "Lee's room".
            roomNameView.setText(params.get("room_name") +"'s room");
        }

        String roomId=params.get("room_id");
        // A null or empty room_id leaves the content view with no click handler.
        if(roomId==null||roomId.isEmpty()){
            return;
        }
        String source=params.get("source");
        if(source==null){
            // Messages without a source key fall back to "call_shared_room".
            source= "call_shared_room";
        }
        contentView.setOnClickListener(new RoomEnterClickListener(roomId,source));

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
                int count = message.groupAckCount();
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
            // post queues the change on the view's UI thread, whatever thread delivers the update.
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
