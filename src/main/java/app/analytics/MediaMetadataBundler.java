/*
 * Rebuilds media metadata from a Bundle. fromBundle copies text fields directly, clones artwork
 * bytes, decodes nested rating bundles through UserRating.CREATOR, and sets each numeric or
 * boolean field only when its key is present, then builds a MediaInfo from the filled builder. The
 * class is also a listener-set event whose invoke only casts the listener and calls getClass, and
 * it implements two single-method interfaces by passing their argument straight to a static
 * method.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.impl.ph_2;

import io.openim.android.sdk.conversation.Syncer;
import io.openim.android.sdk.database.LocalUser;
import io.openim.android.sdk.internal.user.User;

import player.BundleSerializable;
import player.MediaInfo;
import player.UserRating;

public final class MediaMetadataBundler implements ListenerSet.Event, com.applovin.impl.o2_2.a_2, BundleSerializable.Creator, Syncer.Function {
    public MediaMetadataBundler(AnalyticsListener.EventTime eventTime, int first, int second) {}

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    @Override
    public final BundleSerializable fromBundle(Bundle bundle) {
        MediaInfo.Builder builder = new MediaInfo.Builder();
        // getCharSequence returns null for an absent key, so missing text fields end up null on
        // the builder.
        builder.title = bundle.getCharSequence(MediaInfo.KEY_TITLE);
        builder.artist = bundle.getCharSequence(MediaInfo.KEY_ARTIST);
        builder.albumTitle = bundle.getCharSequence(MediaInfo.KEY_ALBUM_TITLE);
        builder.albumArtist = bundle.getCharSequence(MediaInfo.KEY_ALBUM_ARTIST);
        builder.displayTitle = bundle.getCharSequence(MediaInfo.KEY_DISPLAY_TITLE);
        builder.subtitle = bundle.getCharSequence(MediaInfo.KEY_SUBTITLE);
        builder.description = bundle.getCharSequence(MediaInfo.KEY_DESCRIPTION);
        byte[] byteArray = bundle.getByteArray(MediaInfo.KEY_ARTWORK_DATA);
        String artworkDataTypeKey = MediaInfo.KEY_ARTWORK_DATA_TYPE;
        // Artwork bytes are cloned so the metadata does not share the bundle's array; an absent
        // array stays null.
        builder.artworkData = byteArray == null ? null : (byte[]) byteArray.clone();
        // containsKey is checked because getInt returns 0 for a missing key, so an absent type
        // becomes null while a stored 0 becomes Integer 0.
        builder.artworkDataType = bundle.containsKey(artworkDataTypeKey) ? Integer.valueOf(bundle.getInt(artworkDataTypeKey)) : null;
        builder.artworkUri = (Uri) bundle.getParcelable(MediaInfo.KEY_ARTWORK_URI);
        builder.writer = bundle.getCharSequence(MediaInfo.KEY_WRITER);
        builder.composer = bundle.getCharSequence(MediaInfo.KEY_COMPOSER);
        builder.conductor = bundle.getCharSequence(MediaInfo.KEY_CONDUCTOR);
        builder.genre = bundle.getCharSequence(MediaInfo.KEY_GENRE);
        builder.compilation = bundle.getCharSequence(MediaInfo.KEY_COMPILATION);
        builder.station = bundle.getCharSequence(MediaInfo.KEY_STATION);
        // The extras bundle is taken as it is, or null when absent; it is not copied.
        builder.extras = bundle.getBundle(MediaInfo.KEY_EXTRAS);
        String userRatingKey = MediaInfo.KEY_USER_RATING;
        // A rating is set only when the key exists and maps to a non-null bundle; otherwise the
        // builder's rating is left untouched.
        if (bundle.containsKey(userRatingKey)) {
            Bundle userRatingBundle = bundle.getBundle(userRatingKey);
            if (userRatingBundle != null) {
                builder.userRating = (UserRating) UserRating.CREATOR.fromBundle(userRatingBundle);
            }
        }
        String overallRatingKey = MediaInfo.KEY_OVERALL_RATING;
        // The overall rating is decoded with the same UserRating creator as the user rating, so
        // both nested bundles must use that format.
        if (bundle.containsKey(overallRatingKey)) {
            Bundle overallRatingBundle = bundle.getBundle(overallRatingKey);
            if (overallRatingBundle != null) {
                builder.overallRating = (UserRating) UserRating.CREATOR.fromBundle(overallRatingBundle);
            }
        }
        String trackNumberKey = MediaInfo.KEY_TRACK_NUMBER;
        // Each integer field below follows the same pattern: a present key is boxed even when its
        // value is 0, and an absent key leaves the field unset, e.g. a stored track number 0 gives
        // Integer 0, while no key gives no assignment.
        if (bundle.containsKey(trackNumberKey)) {
            builder.trackNumber = Integer.valueOf(bundle.getInt(trackNumberKey));
        }
        String totalTrackCountKey = MediaInfo.KEY_TOTAL_TRACK_COUNT;
        if (bundle.containsKey(totalTrackCountKey)) {
            builder.totalTrackCount = Integer.valueOf(bundle.getInt(totalTrackCountKey));
        }
        String folderTypeKey = MediaInfo.KEY_FOLDER_TYPE;
        if (bundle.containsKey(folderTypeKey)) {
            builder.folderType = Integer.valueOf(bundle.getInt(folderTypeKey));
        }
        String browsableKey = MediaInfo.KEY_IS_BROWSABLE;
        if (bundle.containsKey(browsableKey)) {
            // Booleans use containsKey for the same reason, because getBoolean would turn a
            // missing key into false.
            builder.isBrowsable = Boolean.valueOf(bundle.getBoolean(browsableKey));
        }
        String playableKey = MediaInfo.KEY_IS_PLAYABLE;
        if (bundle.containsKey(playableKey)) {
            builder.isPlayable = Boolean.valueOf(bundle.getBoolean(playableKey));
        }
        String recordingYearKey = MediaInfo.KEY_RECORDING_YEAR;
        if (bundle.containsKey(recordingYearKey)) {
            builder.recordingYear = Integer.valueOf(bundle.getInt(recordingYearKey));
        }
        String recordingMonthKey = MediaInfo.KEY_RECORDING_MONTH;
        if (bundle.containsKey(recordingMonthKey)) {
            builder.recordingMonth = Integer.valueOf(bundle.getInt(recordingMonthKey));
        }
        String recordingDayKey = MediaInfo.KEY_RECORDING_DAY;
        if (bundle.containsKey(recordingDayKey)) {
            builder.recordingDay = Integer.valueOf(bundle.getInt(recordingDayKey));
        }
        String releaseYearKey = MediaInfo.KEY_RELEASE_YEAR;
        if (bundle.containsKey(releaseYearKey)) {
            builder.releaseYear = Integer.valueOf(bundle.getInt(releaseYearKey));
        }
        String releaseMonthKey = MediaInfo.KEY_RELEASE_MONTH;
        if (bundle.containsKey(releaseMonthKey)) {
            builder.releaseMonth = Integer.valueOf(bundle.getInt(releaseMonthKey));
        }
        String releaseDayKey = MediaInfo.KEY_RELEASE_DAY;
        if (bundle.containsKey(releaseDayKey)) {
            builder.releaseDay = Integer.valueOf(bundle.getInt(releaseDayKey));
        }
        String discNumberKey = MediaInfo.KEY_DISC_NUMBER;
        if (bundle.containsKey(discNumberKey)) {
            builder.discNumber = Integer.valueOf(bundle.getInt(discNumberKey));
        }
        String totalDiscCountKey = MediaInfo.KEY_TOTAL_DISC_COUNT;
        if (bundle.containsKey(totalDiscCountKey)) {
            builder.totalDiscCount = Integer.valueOf(bundle.getInt(totalDiscCountKey));
        }
        String mediaTypeKey = MediaInfo.KEY_MEDIA_TYPE;
        if (bundle.containsKey(mediaTypeKey)) {
            builder.mediaType = Integer.valueOf(bundle.getInt(mediaTypeKey));
        }
        // The builder is read only after every field has been considered, so all optional values
        // are in place when MediaInfo is built.
        return new MediaInfo(builder);
    }

    @Override
    public final com.applovin.impl.o2_2 a(Bundle bundle) {
        return ph_2.b(bundle);
    }

    @Override
    public final Object apply(Object object) {
        return User.d((LocalUser) object);
    }

    public MediaMetadataBundler() {}
}
