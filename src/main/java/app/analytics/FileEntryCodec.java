/*
 * Several independent conversions: parse reads a JSON object into a NamedFile, apply lists
 * transport contexts that have events, fromBundle rebuilds a PlaybackTimeline.Segment from a
 * Bundle, and invoke only casts the listener. No state is shared, so the methods can be called in
 * any order.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.applovin.impl.sdk.ad.s_2;
import com.applovin.impl.sdk.ad.w_2;

import java.io.IOException;
import java.util.List;

import ads.AdSchedule;
import app.billing.EventSerializer;
import json.DataEncoder;
import player.BundleCodec;
import player.PlaybackTimeline;
import report.NamedFile;
import storage.EventStore;

public final class FileEntryCodec implements ListenerSet.Event, EventStore.DbFunction, BundleCodec.Factory, EventSerializer.Parser {

    public FileEntryCodec(AnalyticsListener.EventTime eventTime, long value) {
    }

    public FileEntryCodec() {
    }

    /**
     * The caller gets the builder back and can keep appending, e.g. ("a", "b", "c", 4, "d") yields
     * "abc4d".
     */
    public static StringBuilder concatParts(String part1, String part2, String part3, int value, String part5) {
        return new StringBuilder(part1).append(part2).append(part3).append(value).append(part5);
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = EventSerializer.ENCODER;
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // A null key throws NullPointerException here, before any comparison.
            nextName.getClass();
            if (!nextName.equals("filename")) {
                // Keys other than filename and contents are skipped, so extra fields do not fail
                // parsing; if a key repeats, the last value wins.
                char fieldIndex = !nextName.equals("contents") ? (char) 65535 : 0;
                if (fieldIndex != 0) {
                    jsonReader.skipValue();
                } else {
                    // Flag 2 is Base64.NO_WRAP; malformed Base64 makes decode throw
                    // IllegalArgumentException.
                    contents = Base64.decode(jsonReader.nextString(), 2);
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                }
            } else {
                filename = jsonReader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
            }
        }
        jsonReader.endObject();
        // Both properties are required; the error message names each missing one, each with a
        // leading space.
        if (filename != null && contents != null) {
            return new NamedFile(filename, contents);
        }
        StringBuilder missing = new StringBuilder();
        if (filename == null) {
            missing.append(" filename");
        }
        if (contents == null) {
            missing.append(" contents");
        }
        throw new IllegalStateException(w_2.b("Missing required properties:", missing));
    }

    @Override
    public Object apply(Object obj) {
        // The DISTINCT keyword lists each transport context referenced by at least one event only
        // once; EventStore.withCursor maps the rows using s_2.
        return (List) EventStore.withCursor(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new s_2(2));
    }

    @Override
    public BundleCodec fromBundle(Bundle bundle) {
        // Keys absent from the bundle fall back to defaults: index 0, duration
        // -9223372036854775807, offset 0 and flag false.
        int index = bundle.getInt(PlaybackTimeline.Segment.OFFSET_INITIAL_SEEK_POSITION_MS_0, 0);
        long duration = bundle.getLong(PlaybackTimeline.Segment.OFFSET_DURATION_MS_1, -9223372036854775807L);
        long offset = bundle.getLong(PlaybackTimeline.Segment.OFFSET_PLAY_WHEN_READY_CAUSE_2, 0);
        boolean flag = bundle.getBoolean(PlaybackTimeline.Segment.OFFSET_SEEK_ACK_ITEM_INDICES_3, false);
        Bundle adBundle = bundle.getBundle(PlaybackTimeline.Segment.OFFSET_SHUFFLE_ORDER_4);
        AdSchedule adSchedule;
        // Without a nested ad bundle the segment gets AdSchedule.NONE rather than null.
        if (adBundle != null) {
            adSchedule = (AdSchedule) AdSchedule.FACTORY.fromBundle(adBundle);
        } else {
            adSchedule = AdSchedule.NONE;
        }
        PlaybackTimeline.Segment segment = new PlaybackTimeline.Segment();
        segment.set(null, null, index, duration, offset, adSchedule, flag);
        return segment;
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
