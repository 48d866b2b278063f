package app.analytics;

import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout;

import callbacks.ActionCallback;
import events.ListenerRegistry;
import layout.RefreshSurface;
import refresh.RefreshCallback;

/**
 * Implements several unrelated callbacks. Only onRefresh uses target.
 */
public final class RefreshAction implements ListenerRegistry.Event, RefreshCallback, ActionCallback {

    public final Object target;

    public RefreshAction(Object target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsEventListener) listener).getClass();
    }

    @Override
    public final void onRefresh(RefreshSurface refreshLayout) {
        // target must be an EaseChatMessageListLayout, or this cast throws ClassCastException.
        EaseChatMessageListLayout.j((EaseChatMessageListLayout) this.target, refreshLayout);
    }
}
