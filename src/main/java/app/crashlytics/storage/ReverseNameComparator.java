package app.crashlytics.storage;

import java.io.File;
import java.util.Comparator;

/**
 * Sort {@link File} objects based on names in reverse-alphabetical order.
 */
public final class ReverseNameComparator implements Comparator<File> {

    /**
     * Arguments are swapped, so the name later in String order sorts first.
     */
    public final int compare(File object1, File object2) {
        return object2.getName().compareTo(object1.getName());
    }
}
