/*
 * Lazily creates and owns the app's Agora RTC engine and RTM client, and tracks whether RTM login
 * has succeeded; the holder itself is the RTC event handler. login2 does nothing further when
 * loggedIn is already set. Otherwise it logs in with the given token, or with one fetched through
 * getToken when the given token is empty, and both paths use the session's virtual id.
 * LoginResultCallback then updates loggedIn and notifies the caller. destroy schedules engine
 * teardown, logs out of RTM and drops the singleton, so the next getInstance builds a fresh
 * holder.
 */
package app.party3;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.litatom.libguard.LibGuard;
import com.zenretix.nearby.NimiApp;
import com.zenretix.nearby.party.entity.TokenBean;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.RtmClient;

import kotlin.jvm.functions.Function1;

import app.executor.AppExecutors;
import app.files.AppLog;
import app.login2.UserSession;
import party.chat.ApiCompatKtKt;

public final class VoiceEngineHolder extends IRtcEngineEventHandler {
    /**
     * The field is volatile and getInstance uses double-checked locking, so only one holder is
     * created even when threads race on the first call.
     */
    public static volatile VoiceEngineHolder instance;
    /**
     * The field is volatile because createRtmClient reads it outside its lock; the second check
     * inside the synchronized block keeps a single client per holder.
     */
    public volatile RtmClient rtmClient;
    public RtcEngine rtcEngine;
    public boolean loggedIn = false;

    public interface LoginCallback {
        void onResult(boolean success, @Nullable ErrorInfo errorInfo);
    }

    public static VoiceEngineHolder getInstance() {
        if (instance == null) {
            synchronized (VoiceEngineHolder.class) {
                if (instance == null) {
                    instance = new VoiceEngineHolder();
                }
            }
        }
        return instance;
    }

    public final void destroy() {
        AppLog.logValue("onDestroy", "VoiceEngineHolder");
        // Engine destruction is handed to AppExecutors.execute rather than run inline.
        AppExecutors.execute(new DestroyEngineTask());
        RtmClient rtmClient = this.rtmClient;
        if (rtmClient != null) {
            // Logout runs only when a client was created. Its outcome is ignored, and loggedIn is
            // cleared right away without waiting for it.
            rtmClient.logout(new LogoutCallback());
            this.loggedIn = false;
        }
        // Clearing the engine and the singleton lets a later getInstance and createRtcEngine start
        // over with a new engine.
        this.rtcEngine = null;
        instance = null;
    }

    /**
     * When already logged in, success is reported at once on the caller's thread. A token logs in
     * as the virtual id; without one, a token is fetched first and the login also uses the
     * virtual id.
     */
    public final void login2(String token, @Nullable LoginCallback loginCallback) {
        if (this.loggedIn) {
            if (loginCallback != null) {
                loginCallback.onResult(true, null);
            }
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            String loginHint = UserSession.INSTANCE.getLastLoginHint();
            String virtualId = UserSession.INSTANCE.getVirtualId();
            // Reuses the RTM client or creates one. The token goes through LibGuard.b().a before
            // being passed to login.
            createRtmClient().login(LibGuard.b().a(token), virtualId, new LoginResultCallback(this, loginCallback));
            return;
        }
        // Without a token, fetch one first and log in with its RTM token
        ApiCompatKtKt.getToken("", new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                TokenBean tokenBean = (TokenBean) obj;
                // A null TokenBean means no token was obtained. The caller gets false with no
                // ErrorInfo, and no login is attempted.
                if (tokenBean == null) {
                    if (loginCallback != null) {
                        loginCallback.onResult(false, null);
                    }
                } else {
                    String rtmToken = tokenBean.rtm_token;
                    VoiceEngineHolder voiceEngineHolder = VoiceEngineHolder.this;
                    voiceEngineHolder.createRtmClient().login(LibGuard.b().a(rtmToken), UserSession.INSTANCE.getVirtualId(), new LoginResultCallback(voiceEngineHolder, loginCallback));
                }
                return null;
            }
        });
    }

    public final RtcEngine createRtcEngine() {
        if (this.rtcEngine == null) {
            // Only the first call creates the engine; later calls return the cached one until
            // destroy clears it. A creation failure is logged and rethrown as a RuntimeException,
            // so callers never get null back from this path.
            try {
                this.rtcEngine = RtcEngine.create(NimiApp.getAppInstance(), "YOUR_AGORA_APP_ID", this);
            } catch (Exception e) {
                AppLog.logMessage("VoiceEngineHolder", Log.getStackTraceString(e));
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
        }
        return this.rtcEngine;
    }

    public final RtmClient createRtmClient() {
        if (this.rtmClient == null) {
            synchronized (this) {
                if (this.rtmClient == null) {
                    try {
                        // The RTM client receives a VoiceRtmListener bound to this holder. A
                        // creation failure is rethrown as a RuntimeException.
                        this.rtmClient = RtmClient.createInstance(NimiApp.getAppInstance(), "YOUR_AGORA_APP_ID", new VoiceRtmListener(this));
                    } catch (Exception e) {
                        Log.d("VoiceEngineHolder", "RTM SDK init fatal error!");
                        throw new RuntimeException("You need to check the RTM init process.");
                    }
                }
            }
        }
        return this.rtmClient;
    }
}
