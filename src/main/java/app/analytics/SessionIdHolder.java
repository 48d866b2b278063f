/*
 * Holds an optional log session: below SDK 31 the field is null, and from 31 on it wraps a
 * platform LogSessionId. The no-arg constructor fails its state check on 31 or later, so callers
 * there must pass a LogSessionId.
 */
package app.analytics;

import android.media.metrics.LogSessionId;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@Deprecated
public final class SessionIdHolder {

    // Initializes the session state that matches the running platform.
    static {
        // Below 31 this runs the no-arg constructor's check once; otherwise reading
        // NO_SESSION_INDEX, which is set in a static block and so is not a compile-time constant,
        // loads LogSession and runs its static block.
        if (util.TrackTypes.sdkInt < 31) {
            new SessionIdHolder();
        } else {
            int noSessionIndex = LogSession.NO_SESSION_INDEX;
        }
    }

    @Nullable
    public final LogSession session;

    public SessionIdHolder() {
        this((LogSession) null);
        util.Checks.checkState(util.TrackTypes.sdkInt < 31);
    }

    @RequiresApi(31)
    public SessionIdHolder(LogSessionId logSessionId) {
        this(new LogSession(logSessionId));
    }

    /**
     * Null is allowed and is what the no-arg constructor stores.
     */
    public SessionIdHolder(@Nullable LogSession session) {
        this.session = session;
    }

    @RequiresApi(31)
    public static final class LogSession {

        public static final int NO_SESSION_INDEX;
        public final LogSessionId logSessionId;

        static {
            NO_SESSION_INDEX = 0;
            LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public LogSession(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }
}
