package app.analytics;

import kotlin.jvm.functions.Function2;

import composition.SlotComposer;
import util.ListenerQueue;

public final class SequenceCallback implements ListenerQueue.Event {
    public SequenceCallback(AnalyticsEventListener.EventTime eventTime, String name, long timestamp, long duration) {
    }

    /**
     * Runs the block with the sequence number first, then ends the composer twice, with isKeyboard
     * and then with isTouchUiMode.
     */
    public static void invokeSequence(int seq, Function2 block, SlotComposer composer, boolean isKeyboard, boolean isTouchUiMode) {
        block.invoke(composer, Integer.valueOf(seq));
        composer.end(isKeyboard);
        composer.end(isTouchUiMode);
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsEventListener) obj).getClass();
    }
}
