/*
 * Wraps a target object for refresh callbacks: onRefresh casts the target to
 * EaseChatMessageListLayout, which throws for any other type, and passes it with the refresh
 * layout to that class's static j. As a listener-set event, invoke only casts and calls getClass.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout;

import callbacks.ActionCallback;
import layout.RefreshSurface;
import refresh.RefreshCallback;

public final class RefreshAction implements ListenerSet.Event, RefreshCallback, ActionCallback {

    public final Object target;

    public RefreshAction(Object target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    @Override
    public final void onRefresh(RefreshSurface refreshLayout) {
        EaseChatMessageListLayout.j((EaseChatMessageListLayout) this.target, refreshLayout);
    }
}
