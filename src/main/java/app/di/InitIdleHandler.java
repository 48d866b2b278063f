/*
 * Runs once when the main thread's message queue goes idle and tags Crashlytics reports with a
 * build label, a channel and, for a logged-in session, the user id. Any failure along the way is
 * logged and swallowed, so startup carries on.
 */
package app.di;

import android.app.Application;
import android.os.MessageQueue;
import android.util.Log;

import com.zenretix.nearby.NimiApp;

import app.login2.UserSession;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

// Sets the crash report keys once the main thread is idle.
public final class InitIdleHandler implements MessageQueue.IdleHandler
{
    @Override
    public final boolean queueIdle()
    {
        Application app = NimiApp.getAppInstance();
        try {
            FirebaseCrashlytics buildCore = FirebaseCrashlytics.getInstance();
            buildCore.setCustomKey("BuildConfig", "release");
            FirebaseCrashlytics channelCore = FirebaseCrashlytics.getInstance();
            channelCore.setCustomKey("channel", "googleplay");

            String tag = UserSession.TAG;
            // When no user is logged in, the userId key is not written.
            if (UserSession.INSTANCE.isLoggedIn2()) {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                long userId = UserSession.INSTANCE.getUserId();
                FirebaseCrashlytics userCore = crashlytics;
                // A user id of 42 is stored as the text "42".
                String userIdText = Long.toString(userId);
                userCore.setCustomKey("userId", userIdText);
            }
        }
        catch(Exception ex) {
            // Covers exceptions from the Crashlytics and session calls above; it logs them under
            // the "NimiApp" tag.
            Log.e("NimiApp", "FirebaseApp.initializeApp error,msg:" + ex.getLocalizedMessage());
        }
        // Returning false removes this handler from the queue after its first run.
        return false;
    }
}
