/*
 * Helpers that put two string pairs into an EventBuilder and then track it, and that join two
 * strings into a new StringBuilder.
 */
package analytics;

import analyse.EventBuilder;

public final class Strings {

    public static void emitPairs(EventBuilder builder, String k1, String v1, String k2, String v2) {
        builder.putString(k1, v1);
        builder.putString(k2, v2);
        builder.track();
    }

    public static StringBuilder concat(String input, String extra) {
        return new StringBuilder().append(input).append(extra);
    }

}
