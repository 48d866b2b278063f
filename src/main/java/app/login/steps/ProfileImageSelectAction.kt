/*
 * Wraps an image selection callback as a two-argument function. Each call forwards the index and
 * image, then resets the picker's upload progress to 0.
 */
package app.login.steps

import com.zenretix.nearby.app.login.entity.ProfileImage
import photopicker.PhotoPickerState

class ProfileImageSelectAction(
    val onImageSelected: (Int, ProfileImage) -> Unit,
    val navigator: PhotoPickerState
) : Function2<Int, ProfileImage, Unit> {

    override fun invoke(index: Int, image: ProfileImage) {
        onImageSelected.invoke(index, image)
        navigator.uploadProgress.value = 0
    }
}
