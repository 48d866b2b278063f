/*
 * Decides how picking a cover photo starts. When the cover-photo setting is on, the stored upload
 * count is compared with the configured free allowance, and the code either opens the picker
 * directly or shows a replacement-cost dialog. That dialog's confirm and cancel callbacks are
 * wired to the picker and to a loading-clearing action.
 */
package party.profile.ui

import android.content.Context
import app.config2.SettingsReader
import app.ixrovex.ReplaceCostDialogFragment
import app.files.DialogUtils
import app.camera.setLoading
import photopicker.PhotoPickerState
import profile.edit.EditViewModel

// Cover photo upload action; asks for a paid replacement once the free uploads are used up
class CoverPhotoUploadAction(
    val context: Context,
    val spState: EditViewModel?,
    val photoLauncher: PhotoPickerState
) : () -> Unit {
    override fun invoke() {
        // Loading is switched on before any branch is taken; in this code only
        // CancelCoverUploadAction, on the dialog's cancel path, turns it off.
        context.setLoading(true)
        val enableCoverPhoto = SettingsReader.getBoolean("profile_modification.enableCoverPhoto", false)
        if (enableCoverPhoto) {
            val freeTimes = SettingsReader.getInt("home_settings.freeUploadTimes", 2)
            // A missing count reads as 0, so with the default allowance of 2, counts 0 and 1 open
            // the picker and a count of 2 or more shows the dialog.
            val times = EditViewModel.getUploadCount("key_upload_cover_times") ?: 0
            if (times < freeTimes) {
                photoLauncher.launch(
                    context,
                    mode = 1,
                    pageSource = "virtual_profile"
                )
            } else {
                ReplaceCostDialogFragment().apply {
                    // Inside apply, `this` is the dialog, so the outer context must be named
                    // explicitly.
                    onConfirm = UploadProfileBackgroundAction(this, photoLauncher, this@CoverPhotoUploadAction.context)
                    onCancel = CancelCoverUploadAction(this@CoverPhotoUploadAction.context, this)
                }.also {
                    DialogUtils.showDialogSafely(context, it)
                }
            }
        } else {
            // With the setting off, no count is read and the dialog never appears.
            photoLauncher.launch(context, mode = 1, pageSource = "virtual_profile")
        }
    }
}
