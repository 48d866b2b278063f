/*
 * Listener-set event whose invoke casts each listener to AnalyticsListener and calls only getClass
 * on it, so a listener of another type throws ClassCastException. handleAll passes five ints to
 * IntHandler.handle one at a time, in argument order.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import checks.IntHandler;
import player.PlaybackSettings;

public final class ArgumentChecker implements ListenerSet.Event {
    public ArgumentChecker(AnalyticsListener.EventTime eventTime, PlaybackSettings settings) {}

    public static void handleAll(int first, int second, int third, int fourth, int fifth) {
        IntHandler.handle(first);
        IntHandler.handle(second);
        IntHandler.handle(third);
        IntHandler.handle(fourth);
        IntHandler.handle(fifth);
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
