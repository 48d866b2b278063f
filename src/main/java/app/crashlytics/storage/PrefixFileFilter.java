/*
 * Accepts a file name only when it starts with the prefix given at construction; the directory
 * argument is ignored and the match is case-sensitive.
 */
package app.crashlytics.storage;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Choose files that match the specified prefix.
 */
public final class PrefixFileFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
