// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the row of the kit's system-notice conversation ("em_system"), which this app does not list.
package com.hyphenate.easeui.modules.conversation.delegate;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;

public class EaseSystemMsgDelegate extends EaseDefaultConversationDelegate {
    public EaseSystemMsgDelegate(EaseConversationSetStyle setModel) {
        super(setModel);
    }

    @Override
    public boolean isForViewType(EaseConversationInfo item, int position) {
        return item != null && item.getInfo() instanceof EMConversation
                && "em_system".equals(((EMConversation) item.getInfo()).conversationId());
    }
}
