/*
 * Accepts any file whose name contains "jpg" or "png" anywhere in it, case-sensitively.
 */
package app.store.actions

import java.io.File
import java.io.FileFilter

class JpgPngFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return pathname.name.contains("jpg") || pathname.name.contains("png")
    }
}
