/*
 * Builds the Continue button's click action for the verification screen. Each call of the returned
 * lambda first tracks a click event for page "verification" and element "continue". It then
 * requests camera permission behind a dialog and hands the result to CameraLaunchCallback.
 */
package app.gallavel

import android.Manifest
import android.content.Context
import analyse.EventBuilder
import com.zenretix.app.R
import app.files.PermissionRequester
import party.message.support.ResourceFormatter

fun getCameraPermissionAction(context: Context, source: String): () -> Unit = {
    val builder = EventBuilder("click")
    builder.setPageName("verification")
    builder.setPageElement("continue")
    builder.track()
    val description = ResourceFormatter.format(R.string.scene_photo_verify)
    val permissions: Array<String> = listOf(
        Manifest.permission.CAMERA
    ).toTypedArray()
    PermissionRequester.requestPermissionsWithDialog(
        context,
        description,
        permissions,
        true,
        CameraLaunchCallback(context, source)
    )
}
