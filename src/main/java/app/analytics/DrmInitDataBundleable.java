/*
 * Rebuilds DRM settings from a Bundle: fromBundle reads each key, fills in defaults for absent
 * ones, and hands a populated builder to the DrmSettings constructor. The class is also a
 * listener-set event whose invoke only casts the listener and calls getClass, a five-int condition
 * that always returns false, and the home of a string helper.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import com.applovin.impl.oo_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import collect.ArrayFixedMap;
import collect.FixedList;
import collect.FixedMap;
import collect.FixedSequence;
import player.BundleSerializable;
import player.MediaEntry;
import predicates.Evaluator;

public final class DrmInitDataBundleable implements ListenerSet.Event, com.applovin.impl.o2_2.a_2, BundleSerializable.Creator, Evaluator.Condition {
    public DrmInitDataBundleable(int value, AnalyticsListener.EventTime eventTime, boolean flag) {}

    /**
     * Appends the four values in argument order with no separators, e.g. (sb, 3, "x", 4, "y") adds
     * "3x4y".
     */
    public static void appendParts(StringBuilder builder, int first, String firstSuffix, int second, String secondSuffix) {
        builder.append(first);
        builder.append(firstSuffix);
        builder.append(second);
        builder.append(secondSuffix);
    }

    @Override
    public final com.applovin.impl.o2_2 a(Bundle bundle) {
        return oo_2.b(bundle);
    }

    @Override
    public final BundleSerializable fromBundle(Bundle bundle) {
        String string = bundle.getString(MediaEntry.DrmSettings.KEY_SCHEME_UUID);
        // The scheme UUID key is required: a missing value makes getClass throw
        // NullPointerException, and a malformed one makes UUID.fromString throw
        // IllegalArgumentException.
        string.getClass();

        UUID uuid = UUID.fromString(string);
        Uri licenseUri = (Uri) bundle.getParcelable(MediaEntry.DrmSettings.KEY_LICENSE_URI);
        BaseBundle emptyBundle = Bundle.EMPTY;
        // A missing headers bundle is replaced with Bundle.EMPTY so the identity check below
        // selects the shared empty map; a bundle that was sent but holds no entries still takes
        // the copy path.
        BaseBundle headersBundle = bundle.getBundle(MediaEntry.DrmSettings.KEY_REQUEST_HEADERS);
        if (headersBundle == null) {
            headersBundle = emptyBundle;
        }
        FixedMap headers;
        if (headersBundle == emptyBundle) {
            headers = ArrayFixedMap.EMPTY;
        } else {
            HashMap map = new HashMap<>();
            if (headersBundle != emptyBundle) {
                // Only entries with string values become headers.
                for (String key : headersBundle.keySet()) {
                    String value = headersBundle.getString(key);
                    if (value != null) {
                        map.put(key, value);
                    }
                }
            }
            headers = FixedMap.copyOf(map);
        }
        // Each of these boolean flags defaults to false when its key is absent.
        boolean multiSession = bundle.getBoolean(MediaEntry.DrmSettings.KEY_MULTI_SESSION, false);
        boolean playClearContent = bundle.getBoolean(MediaEntry.DrmSettings.KEY_PLAY_CLEAR_CONTENT, false);
        boolean forceDefaultLicenseUri = bundle.getBoolean(MediaEntry.DrmSettings.KEY_FORCE_DEFAULT_LICENSE_URI, false);
        ArrayList emptyList = new ArrayList<>();
        ArrayList<Integer> trackTypeList = bundle.getIntegerArrayList(MediaEntry.DrmSettings.KEY_SESSION_TRACK_TYPES);
        // An absent track-type list becomes an empty sequence rather than null.
        FixedSequence trackTypes = FixedSequence.copyOf(trackTypeList != null ? trackTypeList : emptyList);
        byte[] keySetId = bundle.getByteArray(MediaEntry.DrmSettings.KEY_KEY_SET_ID);
        MediaEntry.DrmSettings.Builder builder = new MediaEntry.DrmSettings.Builder();
        builder.schemeUuid = uuid;
        // These placeholder values are overwritten a few lines down, so the final headers and
        // track types always come from the bundle-derived copies.
        builder.requestHeaders = ArrayFixedMap.EMPTY;
        builder.sessionTrackTypes = FixedList.EMPTY;
        builder.licenseUri = licenseUri;
        builder.requestHeaders = FixedMap.copyOf(headers);
        builder.multiSession = multiSession;
        builder.forceDefaultLicenseUri = forceDefaultLicenseUri;
        builder.playClearContent = playClearContent;
        builder.sessionTrackTypes = FixedSequence.copyOf(trackTypes);
        // The key set id is copied so the settings do not share the bundle's array; an absent id
        // stays null.
        builder.keySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
        return new MediaEntry.DrmSettings(builder);
    }

    @Override
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        return false;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    public DrmInitDataBundleable() {}
}
