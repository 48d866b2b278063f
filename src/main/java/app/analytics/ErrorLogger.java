/*
 * Static helpers that write a message under a caller-given tag, via EMLog at error level or
 * android.util.Log at warning level, next to a listener event whose invoke only casts each
 * listener and so throws if it is null or not an AnalyticsListener.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import android.util.Log;

import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

public final class ErrorLogger implements ListenerSet.Event {
    public ErrorLogger(AnalyticsListener.EventTime eventTime) {
    }

    /**
     * The builder is appended to, not cleared, so any text already in it comes before the error
     * code, separator and description in the logged line.
     */
    public static void logHyphenateError(HyphenateException hyphenateException, StringBuilder builder, String ignoredTextDetected, String format) {
        builder.append(hyphenateException.getErrorCode());
        builder.append(ignoredTextDetected);
        builder.append(hyphenateException.getDescription());
        EMLog.e(format, builder.toString());
    }

    /**
     * The code follows the text with no space, e.g. "size " and 3 log "size 3".
     */
    public static void logWarning(String text, int code, String nestedScrollWarning) {
        Log.w(nestedScrollWarning, new StringBuilder(text).append(code).toString());
    }

    /**
     * Logs text followed by message at error level under the given tag; a null message prints
     * "null".
     */
    public static void log(String text, String message, String tag) {
        Log.e(tag, new StringBuilder(text).append(message).toString());
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
