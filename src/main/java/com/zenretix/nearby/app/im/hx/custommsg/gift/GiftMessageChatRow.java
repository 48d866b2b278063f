/*
 * Shows a custom gift message as a chat row. It picks a sent or received layout, reads the gift's
 * details from the string params of the custom message body, and fills the name, reward, image and
 * count views. Send status drives the progress and status views. On a successful send the row
 * registers for acknowledgement updates, so the helper's callbacks can show the ack view later.
 */
package com.zenretix.nearby.app.im.hx.custommsg.gift;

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

import app.login2.VirtualUserModel;

import java.util.List;
import java.util.Map;

public class GiftMessageChatRow extends EaseChatRow {

    public ImageView giftImageView;
    public TextView nameView;
    public TextView contentView;
    public TextView goldView;
    public TextView goldTitleView;
    /**
     * A missing key gives an empty string, so callers can join and compare results without null
     * checks.
     */
    public static String getParam(String key, Map params) {
        return params.get(key) == null ? "" : (String) params.get(key);
    }
    /**
     * Acknowledgement updates may arrive off the UI thread, so onAckUserUpdate posts the
     * visibility change to the view; the user count does not change what is shown.
     */
    public final EaseDingMessageHelper.IAckUserUpdateListener ackUserUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> users) {
            onAckUserUpdate(users.size());
        }
    };

    public GiftMessageChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    public void onAckUserUpdate(int count){
        if(ackedView != null && isSender()) {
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
        // showSenderType false picks the received layout and true picks the sent one.
        inflater.inflate(!showSenderType ? R.layout.gift_row_received_message :
                        R.layout.gift_row_sent_message, this);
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
        // Only sent ding messages show the acked view right away; the listener below is registered
        // for every successful message either way.
        if(isSender()){
            EaseDingMessageHelper helper = EaseDingMessageHelper.get();
            if(helper.isDingMessage(message)){
                if(ackedView != null){
                    ackedView.setVisibility(View.VISIBLE);
                    int ackCount = message.groupAckCount();
                }
            }
        }
        EaseDingMessageHelper.get().setUserUpdateListener(message,ackUserUpdateListener);
    }

    @Override
    public void onMessageError() {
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
        giftImageView = findViewById(R.id.gift_iv);
        nameView = findViewById(R.id.name);
        contentView = findViewById(com.zenretix.app.R.id.content);
        goldView = findViewById(R.id.gold);
        goldTitleView = findViewById(R.id.gold_title);
    }

    /**
     * 当前用户是否不是礼物的接收者
     * @param params 消息参数
     */
    public static boolean isReceivedByOther(Map params){
        // The current user id becomes a string through + "" so it can be compared with the string
        // param; a missing receiver_user_id gives "" and so counts as someone else.
        return !TextUtils.equals(VirtualUserModel.INSTANCE.getUserInfo().getUser_id() + "", getParam("receiver_user_id", params));
    }

    @Override
    public void onSetUpView(boolean needShowTime) {
        EMCustomMessageBody messageBody = (EMCustomMessageBody) message.getBody();
        itemClickListener = null;
        Map params = messageBody.getParams();

        String name = getParam("sender_name", params);
        // When another user received the gift, the row shows the receiver's name; otherwise it
        // shows the sender's.
        if (isReceivedByOther(params)){
            name = getParam("receiver_name", params);
        }
        if (nameView != null) {
            nameView.setText(name);
        }

        String receiverName = getParam("receiver_name", params);
        // Names longer than 9 characters are cut to 9 plus "...", so "Alexandrina" becomes
        // "Alexandri...".
        if (receiverName.length() > 9) {
            receiverName = receiverName.substring(0, 9) + "...";
        }
        String gotText = "You got: ";
        if (isReceivedByOther(params)) {
            gotText = receiverName + " got: ";
        }
        if (goldTitleView != null) {
            goldTitleView.setText(gotText);
        }
        String gold = "charm +" + getParam("charisma", params);
        String rebate = getParam("rebate", params);
        // Only the exact string "0" leaves out the gold part; with charisma "5" and rebate "3" the
        // text reads "charm +5 gold +3".
        if (!"0".equals(rebate)) {
            gold = gold + " gold +" + rebate;
        }
        if (goldView != null) {
            goldView.setText(gold);
        }
        String url = getParam("gift_image_url", params);
        // The param holds a path that is added to the shared picture base URL before Glide loads
        // it.
        url = H5UrlUtils.pictureBaseUrl + url;
        if (!TextUtils.isEmpty(url) && giftImageView!= null) {
            Glide.with(giftImageView)
                    .load(url)
                    .into(giftImageView);
        }
        // With gift_name "Rose" and gift_num "3" the label reads "Rose x3".
        String content = getParam("gift_name", params) + " x" + getParam("gift_num", params);
        contentView.setText(content);
    }


}
