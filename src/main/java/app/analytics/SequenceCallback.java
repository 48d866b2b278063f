/*
 * Listener event that keeps none of its arguments, plus invokeSequence, a helper that runs a
 * composition block and then closes the composer twice.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import kotlin.jvm.functions.Function2;

import composition.SlotComposer;

public final class SequenceCallback implements ListenerSet.Event {
    public SequenceCallback(AnalyticsListener.EventTime eventTime, String name, long timestamp, long duration) {
    }

    public static void invokeSequence(int seq, Function2 block, SlotComposer composer, boolean isKeyboard, boolean isTouchUiMode) {
        // The number is boxed as Integer for the Function2 call; end then runs with isKeyboard
        // first and isTouchUiMode second, after the block returns.
        block.invoke(composer, Integer.valueOf(seq));
        composer.end(isKeyboard);
        composer.end(isTouchUiMode);
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
