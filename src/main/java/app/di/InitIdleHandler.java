package app.di;

import android.app.Application;
import android.os.MessageQueue;
import android.util.Log;

import com.zenretix.nearby.NimiApp;

import app.login2.UserSession;

import installation.y_2;

// Sets the crash report keys once the main thread is idle.
public final class InitIdleHandler implements MessageQueue.IdleHandler
{
    @Override
    public final boolean queueIdle()
    {
        Application app = NimiApp.app;
        // Any exception is logged and swallowed, so it never escapes the idle callback.
        try {
            y_2 buildCore = ug.a_2.a().a;
            buildCore.o.a.a(new kg.t_2(buildCore, "BuildConfig", "release"));
            y_2 channelCore = ug.a_2.a().a;
            channelCore.o.a.a(new kg.t_2(channelCore, "channel", "googleplay"));

            String tag = UserSession.TAG;
            // The user id key is set only for a logged-in session.
            if (UserSession.INSTANCE.isLoggedIn2()) {
                gg.e_2 crashlytics = ug.a_2.a();
                long userId = UserSession.getUserId();
                y_2 userCore = crashlytics.a;
                String userIdText = Long.toString(userId);
                userCore.o.a.a(new kg.t_2(userCore, "userId", userIdText));
            }
        }
        catch(Exception ex) {
            Log.e("NimiApp", "FirebaseApp.initializeApp error,msg:" + ex.getLocalizedMessage());
        }
        // Returning false removes this handler after its first run, so the keys are set once.
        return false;
    }
}
