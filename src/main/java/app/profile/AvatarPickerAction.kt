package app.profile

import android.content.Context
import com.zenretix.nearby.app.login.entity.ProfileImage
import photopicker.PhotoPickerState

/**
 * Click handler for a photo slot; a non-empty file_id makes it a no-op.
 */
class AvatarPickerAction(val context: Context, val image: ProfileImage, val picker: PhotoPickerState) : () -> Unit {
    override fun invoke() {
        // Only an empty photo slot opens the picker directly
        if (image.file_id.isEmpty()) {
            picker.launch(context)
        }
    }
}
