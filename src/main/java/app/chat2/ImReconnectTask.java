/*
 * Asks the Hyphenate client to reconnect when it is disconnected and UserSession reports a
 * logged-in user; nothing happens when it is already connected.
 */
package app.chat2;

import app.analytics.ErrorLogger;
import com.hyphenate.chat.EMClient;

import app.files.AppLog;
import app.login2.UserSession;

import java.lang.reflect.Method;

public final class ImReconnectTask implements Runnable {
    @Override
    public final void run() {
        try {
            if (!EMClient.getInstance().isConnected()) {
                                String[] args = {"hx is Not connect"};
                                AppLog.logDebug("IM", args);
                String hint = UserSession.INSTANCE.getLastLoginHint();
                if (UserSession.INSTANCE.isLoggedIn2()) {
                    // reconnect is not public on EMClient, so it is called reflectively
                    EMClient client = EMClient.getInstance();
                    // getDeclaredMethod searches only the runtime class's own methods, so a
                    // reconnect declared in a superclass would throw NoSuchMethodException.
                    Method method = client.getClass().getDeclaredMethod("reconnect");
                    method.setAccessible(true);
                    method.invoke(client, new Object[0]);
                    AppLog.logDebug("IM", "try to reconnect hx");
                }
            }
        } catch (Exception e) {
            // Catches reflection and client failures alike, so the runnable returns normally; the
            // logged message may be null.
            ErrorLogger.log("try to reconnect hx error,msg:", e.getLocalizedMessage(), "IM");
        }
    }
}
