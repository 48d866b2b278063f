// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): message digests, custom-body params and conversation facts.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.HashMap;
import java.util.Map;

public class EaseCommonUtils {
    /** The text shown for a message in lists and notifications. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) return "";
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[Picture]";
            case CUSTOM:
                return "[" + ((EMCustomMessageBody) message.getBody()).event() + "]";
            default:
                return "";
        }
    }

    public static EMCustomMessageBody getCustomMessageBody(EMMessage message) {
        return message != null && message.getBody() instanceof EMCustomMessageBody ? (EMCustomMessageBody) message.getBody() : null;
    }

    /** Adds a param to a custom message's body and saves the message. */
    public static void putMessageCustomBodyParams(EMMessage message, String key, String value) {
        EMCustomMessageBody body = getCustomMessageBody(message);
        if (body == null) return;
        Map<String, String> params = new HashMap<>(body.getParams());
        params.put(key, value);
        body.setParams(params);
        EMClient.getInstance().chatManager().updateMessage(message);
    }

    public static boolean containsKeysInBody(EMMessage message, String key) {
        EMCustomMessageBody body = getCustomMessageBody(message);
        return body != null && body.getParams().containsKey(key);
    }

    /** Screen width and height in pixels. */
    public static float[] getScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new float[]{dm.widthPixels, dm.heightPixels, dm.density};
    }

    /** Whether a conversation's ext field holds a pin time. */
    public static boolean isTimestamp(String text) {
        if (text == null || text.isEmpty()) return false;
        try {
            return Long.parseLong(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static EMConversation conversation(EaseConversationInfo info) {
        return info != null && info.getInfo() instanceof EMConversation ? (EMConversation) info.getInfo() : null;
    }

    public static int getUnreadMessageCount(EaseConversationInfo info) {
        EMConversation c = conversation(info);
        return c == null ? 0 : c.getUnreadMsgCount();
    }

    /** The last message came from the peer and has no reply yet. */
    public static boolean hasUnrepliedMessage(EaseConversationInfo info) {
        EMConversation c = conversation(info);
        EMMessage last = c == null ? null : c.getLastMessage();
        return last != null && last.direct() == EMMessage.Direct.RECEIVE;
    }

    public static boolean isUserOnline(EaseConversationInfo info) {
        EMConversation c = conversation(info);
        return c != null && "isOnline".equals(c.getExtField());
    }
}
