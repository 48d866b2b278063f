/*
 * Base class that loads a set of pattern strings from the directory at path when constructed, and
 * tests URLs against them with r_2.r. The CacheWriter listener is stored here for subclasses to
 * use.
 */
package app.cache

import files.FileHelper
import java.util.LinkedHashSet
import kotlin.text.r_2

abstract class PathMatcher(path: String) {

    var listener: CacheWriter? = null

    val path: String

    val patterns: LinkedHashSet<String> = LinkedHashSet()

    init {
        this.path = path
        // Patterns are read once, at construction. The LinkedHashSet drops duplicate entries and
        // keeps the listing order, which is the order matches tries them in.
        patterns.addAll(FileHelper.list(FileHelper.fileOf(path)))
    }

    /**
     * Returns true on the first pattern that r_2.r accepts for the URL, and false when none does
     * or the set is empty.
     */
    fun matches(url: String): Boolean {
        for ((i,o) in patterns.withIndex()) {
            if (r_2.r(o,url,false)
                && (i>=0)) {
                return true
            }
        }
        return false
    }
}
