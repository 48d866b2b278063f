/*
 * A no-op callback, used as CameraPreview's default when the caller does not need the created
 * Preview.
 */
package app.gallavel

import androidx.camera.core.UseCase

internal val IgnoreSurfaceCallback: (UseCase) -> Unit = { }
