/*
 * Same rule as ImageFileFilter: accepts names ending in jpg or png, case-sensitively.
 */
package app.party2

import java.io.File
import java.io.FileFilter

class ImageFileFilterAlt : FileFilter {
    override fun accept(file: File): Boolean {
        if (file.name.endsWith("jpg")) return true
        return file.name.endsWith("png")
    }
}
