/*
 * Routes image-upload results into photo verification. On success, the uploaded URL goes to the
 * view model's requestWithResult together with VerifyPhotoLambda, OnVerifySuccess and
 * OnVerifyError. On error, the message is shown as a toast and the activity's loading indicator is
 * hidden; either reference may be null.
 */
package app.gallavel

import com.zenretix.nearby.app.util.UploadImageInfo
import com.zenretix.nearby.app.verify.GallaVelCameraActivity
import com.zenretix.nearby.app.verify.viewmodels.VerifyViewModel
import app.files.ImageUploader
import app.camera.showToast
import app.verify.OnVerifyError
import app.verify.OnVerifySuccess
import app.verify.VerifyPhotoLambda

class UploadCallbackAdapter(
    private val viewModel: VerifyViewModel?,
    private val activity: GallaVelCameraActivity?,
) : ImageUploader.ImageUploadListener {

    override fun onSuccess(info: UploadImageInfo) {
        val viewModel = viewModel ?: return
        val picUrl = info.url
        // The submitting flag is set before the request is made, so any later success that arrives
        // while it is still true returns early and no second request is sent.
        if (viewModel.submitting) return
        viewModel.submitting = true
        viewModel.requestWithResult(
            VerifyPhotoLambda(
                viewModel,
                picUrl
            ), OnVerifySuccess(
                viewModel
            ),
            OnVerifyError(
                viewModel
            )
        )
    }

    override fun onError(code: Int, message: String) {
        showToast(message)
        activity?.hideLoading()
    }

    override fun onCompressed(byteArray: ByteArray) {}
}
