// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): a chat screen: its layout (the app's ease_fragment_chat_list layout when it has one),
// bound to the conversation named by the arguments conversationId and chatType (1 one-to-one, 2 group).
package com.hyphenate.easeui.modules.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;

public class EaseChatFragment extends Fragment implements EaseChatLayout.OnChatLayoutListener {
    public EaseChatLayout chatLayout;
    public String conversationId;
    public int chatType = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = getResources().getIdentifier("ease_fragment_chat_list", "layout", requireContext().getPackageName());
        View root = layout == 0 ? new EaseChatLayout(requireContext()) : inflater.inflate(layout, container, false);
        // The app's layout must hold an EaseChatLayout somewhere in its tree. Otherwise chatLayout
        // stays null and initView throws.
        chatLayout = root instanceof EaseChatLayout ? (EaseChatLayout) root : findLayout((ViewGroup) root);
        return root;
    }

    private static EaseChatLayout findLayout(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EaseChatLayout) return (EaseChatLayout) child;
            if (child instanceof ViewGroup) {
                EaseChatLayout found = findLayout((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();
        initView();
        initData();
    }

    public void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            conversationId = args.getString("conversationId");
            chatType = args.getInt("chatType", 1);
        }
    }

    public void initView() {
        chatLayout.init(conversationId, chatType);
        chatLayout.setOnChatLayoutListener(this);
    }

    public void initData() {
        chatLayout.loadDefaultData();
    }

    public <T extends View> T findViewById(int id) {
        return requireView().findViewById(id);
    }

    @Override
    public void addMsgAttrsBeforeSend(EMMessage message) {
    }

    @Override
    public void onChatSuccess(EMMessage message) {
    }

    @Override
    public void onChatError(int code, String errorMsg) {
    }

    /** The gift button: heart opens the gift panel, otherwise the free gift is sent. */
    public void onSendGift(boolean heart) {
    }
}
