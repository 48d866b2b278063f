package app.analytics;

import events.ListenerRegistry;
import app.files.AppLog;
import logging.NetLogInterceptor;
import tracks.TrackSelectionState;

public final class NimiNetLogger implements ListenerRegistry.Event, NetLogInterceptor.Logger {
    public NimiNetLogger(AnalyticsEventListener.EventTime eventTime, TrackSelectionState selectionState) {}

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
        ((AnalyticsEventListener) listener).getClass();
    }

    public NimiNetLogger() {}
}
