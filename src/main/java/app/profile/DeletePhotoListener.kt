/*
 * Dialog listener for deleting a profile photo. The confirm callback only records a click, while
 * the cancel callback, which is tracked as the delete element, starts the deletion through the
 * view model.
 */
package app.profile

import analyse.EventBuilder
import app.dialog.CommonDialog
import com.zenretix.nearby.app.login.entity.ProfileImage
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import app.profile.callbacks.DeleteUserPhotoJob
import app.profile.callbacks.OnPhotoDeletedAction
import app.profile.callbacks.OnPhotoDeleteError

class DeletePhotoListener(
    private val viewModel: ProfileViewModel?,
    private val image: ProfileImage
) : CommonDialog.DialogListener {
    override fun onConfirm() {
        EventBuilder("click").apply {
            setPageName("delete_photo_confirm")
            setPageElement("cancel")
        }.track()
    }

    override fun onCancel() {
        EventBuilder("click").apply {
            setPageName("delete_photo_confirm")
            setPageElement("delete")
        }.track()
        // The job gets both the image id and the file id, and success and failure go to separate
        // callbacks bound to the same view model. If the view model is null, nothing is requested.
        viewModel?.requestWithResult(
            block = DeleteUserPhotoJob(
                viewModel,
                imageId = image.image_id,
                fileId = image.file_id
            ),
            resultBlock = OnPhotoDeletedAction(viewModel),
            onError = OnPhotoDeleteError(viewModel),
        )
    }
}
