/*
 * Orders files by the first SESSION_PREFIX_LENGTH (15) characters of their names, so names sharing
 * that prefix compare equal.
 */
package app.crashlytics.storage;

import java.io.File;
import java.util.Comparator;

public final class SessionPrefixComparator implements Comparator<File> {
    @Override
    public int compare(File o1, File o2) {
        // A name shorter than 15 characters makes substring throw StringIndexOutOfBoundsException.
        return o1
                .getName()
                .substring(0, CrashEventStore.SESSION_PREFIX_LENGTH)
                .compareTo(o2.getName().substring(0, CrashEventStore.SESSION_PREFIX_LENGTH));
    }
}
