// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): what a chat row reports to its list.
package com.hyphenate.easeui.interfaces;

import com.hyphenate.chat.EMMessage;

public interface MessageListItemClickListener {
    boolean onBubbleClick(EMMessage message);

    boolean onResendClick(EMMessage message);

    default void onMessageCreate(EMMessage message) {
    }

    default void onMessageError(EMMessage message, int code, String error) {
    }
}
