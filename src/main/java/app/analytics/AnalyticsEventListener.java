/*
 * Defines the value types and empty callbacks that analytics listeners use. EventTime is an
 * immutable snapshot of ten timing and position values, and its equals and hashCode both cover all
 * ten fields, so equal snapshots hash alike. Events pairs a set of event flags with the EventTime
 * recorded for each flagged event and keeps only those entries. Every callback has an empty
 * default body, so an implementer overrides only the events it needs.
 */
package app.analytics;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

import java.util.Arrays;

import decoder.DecoderStats;
import events.EventFlags;
import metadata.MetadataEntry;
import player.MetadataChange;
import player.PlaybackTimeline;
import player.PlayerInstance;
import source.LoadData;
import source.MediaSourceInfo;
import util.Equality;

@Deprecated
public interface AnalyticsEventListener {

    /**
     * Every field is final and set only by the constructor, so a snapshot never changes once
     * built; only the two period ids are marked nullable.
     */
    final class EventTime {
        public final long realtimeMs;
        public final PlaybackTimeline timeline;
        public final int windowIndex;

        @Nullable
        public final MediaSourceInfo.PeriodId mediaPeriodId;
        public final long eventPositionMs;

        /**
         * The last three fields are a second timeline, window index and nullable period id, of the
         * same types as the first three and stored independently of them.
         */
        public final PlaybackTimeline lastTimeline;

        public final int lastWindowIndex;

        @Nullable
        public final MediaSourceInfo.PeriodId lastMediaPeriodId;
        public final long currentPositionMs;
        public final long totalBufferedDurationMs;

        public EventTime(long realtimeMs, PlaybackTimeline timeline, int windowIndex, @Nullable MediaSourceInfo.PeriodId mediaPeriodId, long eventPositionMs, PlaybackTimeline lastTimeline, int lastWindowIndex, @Nullable MediaSourceInfo.PeriodId lastMediaPeriodId, long currentPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.lastTimeline = lastTimeline;
            this.lastWindowIndex = lastWindowIndex;
            this.lastMediaPeriodId = lastMediaPeriodId;
            this.currentPositionMs = currentPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || EventTime.class != o.getClass()) {
                return false;
            }
            EventTime other = (EventTime) o;

            // The six primitive fields are compared first, so a cheap mismatch returns before the
            // four object fields go through Equality.equal; this field set matches the one hashed
            // below, which keeps equal objects at equal hashes.
            if (this.realtimeMs != other.realtimeMs || this.windowIndex != other.windowIndex || this.eventPositionMs != other.eventPositionMs || this.lastWindowIndex != other.lastWindowIndex || this.currentPositionMs != other.currentPositionMs || this.totalBufferedDurationMs != other.totalBufferedDurationMs || !Equality.equal(this.timeline, other.timeline) || !Equality.equal(this.mediaPeriodId, other.mediaPeriodId) || !Equality.equal(this.lastTimeline, other.lastTimeline) || !Equality.equal(this.lastMediaPeriodId, other.lastMediaPeriodId)) {
                return false;
            }
            return true;

        }

        @Override
        public final int hashCode() {
            // Boxes the six primitives and hashes them together with the four object fields in one
            // array, so a change to any field changes the input; the element order must stay fixed
            // for hashes to stay stable.
            return Arrays.hashCode(new Object[]{Long.valueOf(this.realtimeMs), this.timeline, Integer.valueOf(this.windowIndex), this.mediaPeriodId, Long.valueOf(this.eventPositionMs), this.lastTimeline, Integer.valueOf(this.lastWindowIndex), this.lastMediaPeriodId, Long.valueOf(this.currentPositionMs), Long.valueOf(this.totalBufferedDurationMs)});
        }
    }

    final class Events {

        public final EventFlags flags;
        public final SparseArray<EventTime> eventTimes;

        public Events(EventFlags flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            SparseBooleanArray flagValues = flags.values;
            // Builds a new array sized to the flag count and copies in only the times for flagged
            // events, e.g. flags {1, 5} with times for {1, 3, 5} keeps times for {1, 5}; the
            // caller's array itself is not kept.
            SparseArray<EventTime> eventTimesCopy = new SparseArray<>(flagValues.size());
            for (int i = 0; i < flagValues.size(); i++) {
                int eventFlag = flags.keyAt(i);
                EventTime eventTime = eventTimes.get(eventFlag);
                // Every flagged event must have a recorded event time.
                eventTime.getClass();
                eventTimesCopy.append(eventFlag, eventTime);
            }
            this.eventTimes = eventTimesCopy;
        }

        public final boolean contains(int event) {
            // SparseBooleanArray.get returns false for a key that was never set, so an event
            // absent from the flags reads as not contained.
            return this.flags.values.get(event);
        }
    }

    default void onAudioInputFormat(DecoderStats decoderCounters) {

    }

    default void onMetadata(MetadataEntry metadata) {

    }

    default void onEvents(PlayerInstance player, Events events) {

    }

    default void onMediaMetadataChanged(MetadataChange mediaMetadata) {

    }

    default void onLoadStarted(EventTime eventTime, LoadData loadData) {
    }

    default void onUpstreamDiscarded(LoadData loadData) {
    }

    default void onSeekStarted(EventTime eventTime, int windowIndex, long positionMs) {
    }

    default void onPositionDiscontinuity(int reason) {

    }
}
