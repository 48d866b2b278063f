/*
 * Sends a picture id to updateProfile under the img_id field.
 */
package profile.edit

import com.zenretix.nearby.network.IResult

suspend fun EditViewModel.updatePicCoroutine(picId: String): IResult<Any?> {
    val requestImgId = mapOf(Pair("img_id", picId))
    return apiService.value.updateProfile(requestImgId)
}
