/*
 * Announces a logged-out state by posting a LoginFlag built with false, then acts on the error
 * code given at construction.
 */
package app.chat2;

import android.app.Application;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.zenretix.nearby.NimiApp;
import com.zenretix.nearby.app.im.ImLoginHelper;
import app.login2.UserSession;
import org.greenrobot.eventbus.EventBus;

public final class ImLogoutTask implements Runnable {
    public final int errorCode;

    public ImLogoutTask(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        EventBus bus = EventBus.getDefault();
        ImLoginHelper.LoginFlag obj = new ImLoginHelper.LoginFlag(false);
        bus.post(obj);
        int code = this.errorCode;
        // Only 206 reaches the logout branch: it posts the code to UserSession with an empty
        // message, then logs out of EMClient with false as first argument and an IgnoringCallBack.
        // 207 and every other code do nothing after the posted flag.
        if (code != 206) {
            if (code != 207) {
                Application app = NimiApp.appInstance;
                boolean net = NetUtils.hasNetwork(NimiApp.ContextHolder.getContext());
            }
        } else {
            UserSession.INSTANCE.postError(code, "");
            IgnoringCallBack cb = new IgnoringCallBack();
            EMClient.getInstance().logout(false, cb);
        }
    }
}
