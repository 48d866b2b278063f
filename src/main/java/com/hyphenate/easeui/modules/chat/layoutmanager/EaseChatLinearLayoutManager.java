package com.hyphenate.easeui.modules.chat.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This is the class of Linear layout manager, it overrides the parent class method and fix the
 * "index out of bounds" error display.
 */
public class EaseChatLinearLayoutManager extends LinearLayoutManager {
    public EaseChatLinearLayoutManager(Context context) {
        super(context);
    }

    public EaseChatLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EaseChatLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException thrown during layout is only logged, so that layout pass is
        // dropped rather than crashing the app. Any other exception still propagates to the
        // caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
