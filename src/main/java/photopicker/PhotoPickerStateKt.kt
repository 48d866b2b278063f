/*
 * Creates a PhotoPickerState once per call site with remember, so the state, and the effect passed
 * first, persist across recompositions.
 */
package photopicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

@Composable
fun rememberPhotoPickerState(effect: (avatarUrl: String, mediaId: Long?, uploadProgress: MutableIntState, cropType: Int) -> Unit): PhotoPickerState {
    return remember { PhotoPickerState(effect) }
}
