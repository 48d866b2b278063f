/*
 * Dialog listener for replacing a profile photo. Both buttons record a click on the replace-avatar
 * confirmation page, but only the cancel callback, which is tracked as the replace element,
 * relaunches the photo picker for the given image.
 */
package app.profile

import android.content.Context
import analyse.EventBuilder
import app.dialog.CommonDialog
import com.zenretix.nearby.app.login.entity.ProfileImage
import photopicker.PhotoPickerState

class AvatarReplaceListener(
    private val context: Context,
    private val image: ProfileImage,
    private val picker: PhotoPickerState
) : CommonDialog.DialogListener {
    override fun onConfirm() {
        EventBuilder("click").apply {
            setPageName("repalce_avatar_confirm")
            setPageElement("cancel")
        }.track()
    }

    override fun onCancel() {
        EventBuilder("click").apply {
            setPageName("repalce_avatar_confirm")
            setPageElement("replace")
        }.track()
        picker.launch(context, image)
    }
}
