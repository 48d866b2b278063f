package app.analytics;

import events.ListenerRegistry;

public final class MessageFormatter implements ListenerRegistry.Event {
    public MessageFormatter(AnalyticsEventListener.EventTime eventTime, int value) {}

    /**
     * Example: ("a", 3, "b", "c") yields "a3bc"; the int is appended in decimal.
     */
    public static String concat(String prefix, int value, String middle, String suffix) {
        return new StringBuilder(prefix).append(value).append(middle).append(suffix).toString();
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsEventListener) listener).getClass();
    }
}
