package app.analytics;

import checks.IntHandler;
import events.ListenerRegistry;
import player.PlaybackSettings;

public final class ArgumentChecker implements ListenerRegistry.Event {
    public ArgumentChecker(AnalyticsEventListener.EventTime eventTime, PlaybackSettings settings) {}

    /**
     * Handles the five values in argument order. An exception from one call skips the remaining
     * calls.
     */
    public static void handleAll(int first, int second, int third, int fourth, int fifth) {
        IntHandler.handle(first);
        IntHandler.handle(second);
        IntHandler.handle(third);
        IntHandler.handle(fourth);
        IntHandler.handle(fifth);
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsEventListener) listener).getClass();
    }
}
