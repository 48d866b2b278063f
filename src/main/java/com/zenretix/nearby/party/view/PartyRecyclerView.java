/*
 * A recycler view whose shouldLoadMore tells whether a linear list has reached its end and should
 * fetch more items. It returns false when there is no linear layout manager or no adapter.
 * Otherwise it reports true when the view cannot scroll further down, or when it is idle with the
 * last item only partly shown.
 */
package com.zenretix.nearby.party.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PartyRecyclerView extends RecyclerView {
    
    public PartyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    public final boolean shouldLoadMore() {
        RecyclerView.LayoutManager boss = getLayoutManager();
        if (boss == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        if (getAdapter() == null) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        //获取最后一个可见item的位置
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int childCount = layoutManager.getChildCount();
        //获取RecyclerView的总条数
        int itemCount = layoutManager.getItemCount();
        int scrollState = getScrollState();
        // This check comes before the idle test, so a list that cannot scroll down returns true
        // even while a scroll is in progress. That includes a list too short to scroll at all.
        if (!canScrollVertically(1)) {
            //到达最底部
            return true;
        }
        //childCount>0 保证第一次进来的不执行
        //调解条件是：最后一个可见item的position=item的总条数-1  && scrollState=SCROLL_STATE_IDLE &&停止滚动
        if (childCount > 0) {
            // For example, with 20 items, the last visible position is 19 and scrolling is idle.
            // If item 19 is cut off, the last completely visible position is 18, and 18 < 19 gives
            // true. If item 19 is fully shown, the result is false.
            if (lastVisibleItemPosition == itemCount - 1 && scrollState == SCROLL_STATE_IDLE) {
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                return lastCompletelyVisibleItemPosition < getAdapter().getItemCount() - 1;
            }
        }
        return false;
    }
}
