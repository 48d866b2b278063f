/*
 * Serves two roles: an HTTP logging sink that forwards each message to the app log, and a
 * listener-set event whose invoke only casts the listener and calls getClass.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import app.files.AppLog;
import app.network.interceptors.HttpLoggingInterceptor;
import com.google.android.exoplayer2.Tracks;

public final class NimiNetLogger implements ListenerSet.Event, HttpLoggingInterceptor.Logger2 {
    public NimiNetLogger(AnalyticsListener.EventTime eventTime, Tracks selectionState) {}

    /**
     * Each message is sent to AppLog.logAt alone, in a one-element array, with "NimiNet" as the
     * first argument.
     */
    @Override
    public void log(String message) {
        AppLog logger = AppLog.INSTANCE;
        String[] messages = {message};
        // getClass on the shared instance throws if that instance is null; the write itself goes
        // through the static logAt.
        logger.getClass();
        AppLog.logAt("NimiNet", messages, 3);
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    public NimiNetLogger() {}
}
