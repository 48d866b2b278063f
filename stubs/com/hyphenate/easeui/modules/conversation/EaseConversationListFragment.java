// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the conversation list screen (the app's ease_fragment_conversations layout when it has one).
package com.hyphenate.easeui.modules.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.interfaces.OnItemClickListener;

public class EaseConversationListFragment extends Fragment implements OnItemClickListener {
    public EaseConversationListLayout conversationListLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = getResources().getIdentifier("ease_fragment_conversations", "layout", requireContext().getPackageName());
        View root = layout == 0 ? new EaseConversationListLayout(requireContext()) : inflater.inflate(layout, container, false);
        conversationListLayout = root instanceof EaseConversationListLayout ? (EaseConversationListLayout) root : find((ViewGroup) root);
        return root;
    }

    private static EaseConversationListLayout find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EaseConversationListLayout) return (EaseConversationListLayout) child;
            if (child instanceof ViewGroup) {
                EaseConversationListLayout found = find((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conversationListLayout.setOnItemClickListener(this);
        initView(savedInstanceState);
        initData();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
        conversationListLayout.loadDefaultData();
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
