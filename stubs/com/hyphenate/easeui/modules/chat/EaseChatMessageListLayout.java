// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the message list of a chat.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EaseChatMessageListLayout extends FrameLayout {
    private final RecyclerView rvList;
    private final EaseMessageAdapter messageAdapter = new EaseMessageAdapter();

    public EaseChatMessageListLayout(Context context) {
        super(context);
        rvList = new RecyclerView(context);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(messageAdapter);
        addView(rvList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRvList() {
        return rvList;
    }

    public EaseMessageAdapter getMessageAdapter() {
        return messageAdapter;
    }
}
