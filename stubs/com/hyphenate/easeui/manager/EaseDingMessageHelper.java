// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): read acknowledgements of "ding" (group read-receipt) messages; no message here asks for one.
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> list);
    }

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    /** A message asks for acknowledgements when it carries the kit's ding attribute. */
    public boolean isDingMessage(EMMessage message) {
        return message != null && message.getBooleanAttribute("EMConversationID_ding", false);
    }

    public void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
    }
}
