/*
 * Accepts files whose names end in "jpg" or "png", case-sensitively, so "a.JPG" fails.
 */
package app.store.actions

import java.io.File
import java.io.FileFilter

class ImageFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        val name = file.name
        return name.endsWith("jpg") || name.endsWith("png")
    }
}
