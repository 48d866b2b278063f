/*
 * Posts a LoginFlag built with false on the default EventBus and does nothing else.
 */
package app.chat2;

import com.zenretix.nearby.app.im.ImLoginHelper;
import org.greenrobot.eventbus.EventBus;

public final class ImRefreshTask implements Runnable {
    @Override
    public final void run() {
        EventBus bus = EventBus.getDefault();
        ImLoginHelper.LoginFlag obj = new ImLoginHelper.LoginFlag(false);
        bus.post(obj);
    }
}
