/*
 * Posts a new ImConnectEvent on the default EventBus each time it runs.
 */
package app.chat2;

import org.greenrobot.eventbus.EventBus;

public final class ImConnectTask implements Runnable {
    @Override
    public final void run() {
        EventBus bus = EventBus.getDefault();
        ImConnectEvent obj = new ImConnectEvent();
        bus.post(obj);
    }
}
