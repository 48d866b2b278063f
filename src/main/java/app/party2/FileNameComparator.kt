/*
 * Orders files lexicographically by name alone, ignoring parent directories and case-sensitive.
 */
package app.party2

import java.io.File

public class FileNameComparator : Comparator<File> {
    override fun compare(file1: File, file2: File): Int {
        return compareValues(file1.name, file2.name)
    }
}
