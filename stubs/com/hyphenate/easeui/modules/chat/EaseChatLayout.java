// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): a chat screen's body: the message list and the input menu (its views
// take the app's ids of the same names); it loads, sends and refreshes the conversation's messages.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

import java.util.List;

public class EaseChatLayout extends LinearLayout implements MessageListItemClickListener {
    public interface OnChatLayoutListener {
        void onChatSuccess(EMMessage message);

        void onChatError(int code, String errorMsg);

        void addMsgAttrsBeforeSend(EMMessage message);

        /** The free-gift button (heart false). */
        default void onSendGift(boolean heart) {
        }
    }

    private final EaseChatMessageListLayout chatMessageListLayout;
    private final LinearLayout chatInputMenu;
    private final EaseInputEditText inputEditText;
    private final ImageView freeGift;
    private final android.widget.TextView giftPrice;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String conversationId;
    private int chatType = 1;
    private OnChatLayoutListener listener;

    /**
     * Only the first message of a batch that belongs to this conversation triggers a reload,
     * posted to the main thread. Batches for other conversations are ignored.
     */
    private final EMMessageListener messageListener = messages -> {
        for (EMMessage m : messages) {
            if (m.conversationId() != null && m.conversationId().equals(conversationId)) {
                main.post(this::loadDefaultData);
                return;
            }
        }
    };

    public EaseChatLayout(Context context) {
        this(context, null);
    }

    public EaseChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        chatMessageListLayout = new EaseChatMessageListLayout(context);
        chatMessageListLayout.getMessageAdapter().itemClickListener = this;
        addView(chatMessageListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        chatInputMenu = new LinearLayout(context);
        chatInputMenu.setOrientation(HORIZONTAL);
        // The picture and reward buttons get no click listener here. They only carry the app's
        // ids, so the app can find them and wire them itself.
        ImageView picture = new ImageView(context);
        picture.setId(id("picture_btn"));
        ImageView reward = new ImageView(context);
        reward.setId(id("reward_btn"));
        inputEditText = new EaseInputEditText(context);
        inputEditText.setId(id("et_sendmessage"));
        Button send = new Button(context);
        send.setId(id("btn_send"));
        send.setText("Send");
        send.setOnClickListener(v -> {
            String content = inputEditText.getText() == null ? "" : inputEditText.getText().toString();
            if (!content.trim().isEmpty()) {
                onSendMessage(content);
                inputEditText.setText("");
            }
        });
        int icon = (int) (40 * getResources().getDisplayMetrics().density);
        freeGift = new ImageView(context);
        freeGift.setVisibility(GONE);
        freeGift.setContentDescription("Free gift");
        freeGift.setOnClickListener(v -> {
            if (listener != null) listener.onSendGift(false);
        });
        giftPrice = new android.widget.TextView(context);
        giftPrice.setVisibility(GONE);
        chatInputMenu.addView(picture, new LayoutParams(icon, icon));
        chatInputMenu.addView(reward, new LayoutParams(icon, icon));
        chatInputMenu.addView(giftPrice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        chatInputMenu.addView(freeGift, new LayoutParams(icon, icon));
        chatInputMenu.addView(inputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        chatInputMenu.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(chatInputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int id(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? View.NO_ID : id;
    }

    /** Shows the free gift (its picture at imageUrl) beside the input when the chat offers one. */
    public void bindBottomGiftInfo(boolean enabled, boolean showFreeGift, String imageUrl) {
        freeGift.setVisibility(enabled && showFreeGift ? VISIBLE : GONE);
        if (enabled && showFreeGift) com.bumptech.glide.Glide.with(freeGift).load(imageUrl).into(freeGift);
    }

    /** Shows a price beside the gift button (hidden when it is not positive). */
    public void setGiftPrice(int price) {
        giftPrice.setText(String.valueOf(price));
        giftPrice.setVisibility(price > 0 ? VISIBLE : GONE);
    }

    public void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return chatMessageListLayout;
    }

    public LinearLayout getChatInputMenu() {
        return chatInputMenu;
    }

    public Context context() {
        return getContext();
    }

    private EMConversation conversation() {
        return EMClient.getInstance().chatManager().getConversation(conversationId,
                chatType == 1 ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat, true);
    }

    /** Shows the conversation's messages (marking them read) and scrolls to the newest. */
    public void loadDefaultData() {
        // Each call reloads the whole conversation and marks all of it as read, rather than
        // loading one page at a time.
        if (conversationId == null || !EMClient.getInstance().isLoggedIn()) return;
        EMConversation c = conversation();
        c.markAllMessagesAsRead();
        List<EMMessage> messages = c.getAllMessages();
        chatMessageListLayout.getMessageAdapter().setData(messages);
        if (!messages.isEmpty()) chatMessageListLayout.getRvList().scrollToPosition(messages.size() - 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDetachedFromWindow();
    }

    /** The send button was pressed with this text. */
    public void onSendMessage(String content) {
        sendTextMessage(content);
    }

    public void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, conversationId));
    }

    public void sendImageMessage(Uri uri) {
        sendMessage(EMMessage.createImageSendMessage(uri, false, conversationId));
    }

    public void sendMessage(EMMessage message) {
        message.setChatType(chatType == 1 ? EMMessage.ChatType.Chat : EMMessage.ChatType.GroupChat);
        if (listener != null) listener.addMsgAttrsBeforeSend(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                main.post(() -> {
                    sendMessageFinish(message);
                    if (listener != null) listener.onChatSuccess(message);
                });
            }

            @Override
            public void onError(int code, String error) {
                main.post(() -> {
                    onMessageError(message, code, error);
                    if (listener != null) listener.onChatError(code, error);
                });
            }
        });
        onMessageCreate(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        // This reload shows the new message right away in its current status. The success or error
        // callback reloads the list again once the send settles.
        loadDefaultData();
    }

    public void sendMessageFinish(EMMessage message) {
        loadDefaultData();
    }

    public void sendMessageFail(String message) {
    }

    public void recallMessageFinish(EMMessage message) {
        loadDefaultData();
    }

    public void deleteMessage(EMMessage message) {
        conversation().removeMessage(message.getMsgId());
        loadDefaultData();
    }

    @Override
    public void onMessageCreate(EMMessage message) {
    }

    @Override
    public void onMessageError(EMMessage message, int code, String error) {
        loadDefaultData();
    }

    /** Sends a failed message again. */
    @Override
    public boolean onResendClick(EMMessage message) {
        // The same message object is sent again with its earlier status callback still attached,
        // so that callback fires again for this retry.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        loadDefaultData();
        return true;
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return false;
    }
}
