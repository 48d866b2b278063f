/*
 * Sends the chosen cover to updateProfile under the background_id field.
 */
package profile.edit

import com.zenretix.nearby.network.IResult

suspend fun EditViewModel.updateCoverCoroutine(cover: String): IResult<Any?> {
    val requestCover = mapOf(Pair("background_id", cover))
    return apiService.value.updateProfile(requestCover)
}
