package app.crashlytics.storage;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Choose event files whose names do not end with the "_" suffix.
 */
public final class EventFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        // Names ending in "_" are never returned, so persistEvent's cap never counts or deletes
        // them.
        return name.startsWith("event")
                && !name.endsWith("_");
    }
}
