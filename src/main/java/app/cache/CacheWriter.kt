/*
 * A callback contract used by PathMatcher's listener for writing a map to a file at a path and for
 * logging events by category and prefix.
 */
package app.cache

import java.io.File

interface CacheWriter {
    fun writeFile(file: File, path: String, obj: Map<*,*>)
    fun logEvent(category: String, prefix: String, message: String)
}
