package com.zenretix.nearby.app.im.hx.core;

import android.content.Context;
import android.util.AttributeSet;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;

import analyse.EventBuilder;

import app.chat.conversation.MessageEventListener;

/**
 * Chat layout that forwards message events to an optional MessageEventListener. Each forward is
 * skipped while no listener is set.
 */
public class NimiEaseChatLayout extends EaseChatLayout {
    public MessageEventListener listener;

    public NimiEaseChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }
    public void setNimiHxActionListener(MessageEventListener listener){
        this.listener = listener;
    }

    /**
     * The price of a gift (to a woman) or of a voice-call minute (to a man) with the peer, shown
     * beside the gift button.
     */
    public void updateRatePrice(int price) {
        setGiftPrice(price);
    }

    @Override
    public void onSendMessage(String content) {
        // The listener is refreshed before the text is handed to sendTextMessage.
        if (listener != null){
            listener.onRefresh();
        }
        super.sendTextMessage(content);
    }

    @Override
    public void sendMessageFinish(EMMessage message) {
        super.sendMessageFinish(message);

    }





    @Override
    public void sendMessageFail(String message) {
        super.sendMessageFail(message);
    }

    @Override
    public void recallMessageFinish(EMMessage message) {
        super.recallMessageFinish(message);
        // Runs after the base recall handling, so the listener sees the state after the recall.
        if (listener != null){
            listener.onMessageRead(message);
        }
    }



    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void deleteMessage(EMMessage message) {
        super.deleteMessage(message);
        // Runs after the base delete has finished.
        if (listener != null){
            listener.onMessageDeleted(message);
        }
    }



    @Override
    public void onMessageCreate(EMMessage message) {
        super.onMessageCreate(message);

    }

    @Override
    public void onMessageError(EMMessage message, int code, String error) {
        super.onMessageError(message, code, error);
        if (listener != null){
            listener.onMessageFailed(message, code, error);
        }

    }



    @Override
    public boolean onResendClick(EMMessage message) {
        // The listener is told before the base resend runs. The return value always comes from the
        // base class.
        if (listener != null){
            listener.onMessageResend(message);
        }
        return super.onResendClick(message);
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        // Only image bubbles are tracked. Group chats log under "message" and others under "im".
        // group_id is empty outside groups. The click always reaches the base class as well.
        boolean isGroup = message.getChatType() == EMMessage.ChatType.GroupChat;
        if(message.getType() == EMMessage.Type.IMAGE){
            EventBuilder event = new EventBuilder(message.getChatType() ==
                    EMMessage.ChatType.GroupChat ? "message" : "im");
            event.putString("action", "picture_view");
            event.putString("message_id",message.getMsgId());
            event.putString("group_id",isGroup ? message.conversationId(): "");
            event.track();
        }
        return super.onBubbleClick(message);
    }
}
