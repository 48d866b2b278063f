// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): reads the logged-in user's conversations and pins, reads and deletes them.
package com.hyphenate.easeui.modules.conversation.presenter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.conversation.EaseConversationListLayout;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationPresenter {
    private final EaseConversationListLayout view;

    public EaseConversationPresenter(EaseConversationListLayout view) {
        this.view = view;
    }

    /** Conversations with messages (not the system one): pinned first, then newest first. */
    public void loadData() {
        List<EaseConversationInfo> list = new ArrayList<>();
        if (EMClient.getInstance().isLoggedIn()) {
            for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
                EMMessage last = c.getLastMessage();
                if (last == null || "em_system".equals(c.conversationId())) continue;
                EaseConversationInfo info = new EaseConversationInfo();
                info.setInfo(c);
                info.setTimestamp(last.getMsgTime());
                if (EaseCommonUtils.isTimestamp(c.getExtField())) {
                    info.setTop(true);
                    info.setTimestamp(Math.max(Long.parseLong(c.getExtField()), last.getMsgTime()));
                }
                list.add(info);
            }
        }
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getTimestamp(), a.getTimestamp()));
        if (list.isEmpty()) view.loadConversationListNoData();
        else view.loadConversationListSuccess(list);
    }

    private static EMConversation conversation(EaseConversationInfo info) {
        return info.getInfo() instanceof EMConversation ? (EMConversation) info.getInfo() : null;
    }

    public void makeConversionRead(int position, EaseConversationInfo info) {
        EMConversation c = conversation(info);
        if (c != null) c.markAllMessagesAsRead();
        view.getListAdapter().notifyItemChanged(position);
    }

    public void makeConversationTop(int position, EaseConversationInfo info) {
        EMConversation c = conversation(info);
        if (c != null) c.setExtField(String.valueOf(System.currentTimeMillis()));
        loadData();
    }

    public void cancelConversationTop(int position, EaseConversationInfo info) {
        EMConversation c = conversation(info);
        if (c != null) c.setExtField("");
        loadData();
    }

    public void deleteConversation(int position, EaseConversationInfo info) {
        EMConversation c = conversation(info);
        if (c != null) EMClient.getInstance().chatManager().deleteConversation(c.conversationId(), true);
        loadData();
    }
}
