/*
 * A no-op file callback, used as CameraCapture's default when nothing handles the captured image.
 */
package app.gallavel

import java.io.File

internal val IgnoreFileCallback: (File) -> Unit = { }
