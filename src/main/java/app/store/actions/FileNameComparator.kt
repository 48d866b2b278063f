/*
 * Orders files by name using String compareTo, so the order is case-sensitive and lexicographic.
 */
package app.store.actions

import java.io.File

class FileNameComparator : java.util.Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.name, o2.name)
    }
}
