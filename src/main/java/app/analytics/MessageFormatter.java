/*
 * Listener-set event whose invoke only casts each listener and calls getClass, plus a helper that
 * joins a prefix, an int and two strings, e.g. ("a", 5, "b", "c") gives "a5bc".
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class MessageFormatter implements ListenerSet.Event {
    public MessageFormatter(AnalyticsListener.EventTime eventTime, int value) {}

    public static String concat(String prefix, int value, String middle, String suffix) {
        return new StringBuilder(prefix).append(value).append(middle).append(suffix).toString();
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
