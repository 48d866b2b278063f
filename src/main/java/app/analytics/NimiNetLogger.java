package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import app.files.AppLog;
import logging.NetLogInterceptor;
import tracks.TrackSelectionState;

public final class NimiNetLogger implements ListenerSet.Event, NetLogInterceptor.Logger {
    public NimiNetLogger(AnalyticsListener.EventTime eventTime, TrackSelectionState selectionState) {}

    /**
     * Each message is sent to AppLog.print alone, in a one-element array, with "NimiNet" as the
     * first argument.
     */
    @Override
    public void log(String message) {
        AppLog logger = AppLog.INSTANCE;
        String[] messages = {message};
        logger.getClass();
        AppLog.print("NimiNet", messages, 3);
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    public NimiNetLogger() {}
}
