/*
 * Permission-result callback that opens GallaVelCameraActivity with the caller's source string as
 * the "from" extra, once PermissionRequester reports a result.
 */
package app.gallavel

import android.content.Context
import android.content.Intent
import com.zenretix.nearby.app.verify.GallaVelCameraActivity
import app.files.PermissionRequester

class CameraLaunchCallback(
    private val context: Context,
    private val source: String,
) : PermissionRequester.PermissionResultCallback {
    override fun onResult(result: Int) {
        // Only a result of 0 launches the camera screen; any other code does nothing.
        if (result == 0) {
            val intent = Intent(
                context, GallaVelCameraActivity::class.java
            )
            intent.putExtra("from", source)
            context.startActivity(intent)
        }
    }
}
