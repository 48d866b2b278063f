/*
 * Same test as ImageFileFilter: the suffix is matched without the dot, so "xpng" also passes.
 */
package app.store.actions

import java.io.File
import java.io.FileFilter

class ImageFileFilterDup : FileFilter {
    override fun accept(file: File): Boolean {
        val name = file.name
        return name.endsWith("jpg") || name.endsWith("png")
    }
}
