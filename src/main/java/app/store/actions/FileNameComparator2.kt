/*
 * Orders objects by the name of the File each one is cast to, comparing the names as strings.
 */
package app.store.actions

import java.io.File
import java.util.Comparator

class FileNameComparator2<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val fileName = (first as File).name
        val fileName2 = (second as File).name
        return compareValues(fileName, fileName2)
    }
}
