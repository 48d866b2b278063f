/*
 * Accepts any file whose name contains "jpg" or "png" anywhere, case-sensitively, not only as the
 * extension.
 */
package app.store.actions

import java.io.File
import java.io.FileFilter

class JpgOrPngFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return pathname.name.run { contains("jpg") || contains("png") }
    }
}
