/*
 * Accepts files whose names end with jpg or png; the check is case-sensitive.
 */
package app.party2

import java.io.File
import java.io.FileFilter

class ImageFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        if (file.name.endsWith("jpg")) return true
        return file.name.endsWith("png")
    }
}
