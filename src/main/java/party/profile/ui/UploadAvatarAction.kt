/*
 * Starts an avatar change from the virtual profile. When the avatar setting is off, or free
 * uploads remain, it goes straight to the photo picker. Otherwise it shows a cost dialog whose
 * confirm and cancel handlers take over from there.
 */
package party.profile.ui

import android.content.Context
import app.camera.setLoading
import app.config2.SettingsReader
import app.ixrovex.ReplaceCostDialogFragment
import app.files.DialogUtils
import photopicker.PhotoPickerState
import profile.edit.EditViewModel

class UploadAvatarAction(
    private val context: Context,
    private val keyValueStore: EditViewModel?,
    private val uploadHelper: PhotoPickerState
) : Function0<Unit> {
    override fun invoke() {
        // Loading is switched on before any branch; the cancel path turns it off through
        // CancelUploadAction.
        context.setLoading(true)
        val featureEnabled = SettingsReader.getBoolean(
            "profile_modification.enableAvatar",
            false
        )
        if (!featureEnabled) {
            uploadHelper.launch(
                context,
                pageSource = "virtual_profile"
            )
            return
        }
        // Example with the default of 2: a stored count of 1 opens the picker, while a count of 2
        // shows the cost dialog.
        val maxTimes = SettingsReader.getInt("home_settings.freeUploadTimes", 2)
        // With no view model the count is treated as 0, so the picker opens whenever maxTimes is
        // above 0.
        val preTimes = if (keyValueStore == null) 0 else EditViewModel.getUploadCount("key_upload_avatar_times")
        if (preTimes < maxTimes) {
            uploadHelper.launch(
                context,
                pageSource = "virtual_profile"
            )
            return
        }
        // Free uploads used up: ask the user to pay for the upload
        val dialog = ReplaceCostDialogFragment()
        dialog.onConfirm = UploadAvatarBalanceAction(dialog, uploadHelper, context)
        dialog.onCancel = CancelUploadAction(context, dialog)
        DialogUtils.showDialogSafely(context, dialog)
    }
}
