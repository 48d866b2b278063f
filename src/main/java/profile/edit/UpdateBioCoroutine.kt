/*
 * Sends the new bio to updateProfile as a single bio field.
 */
package profile.edit

import com.zenretix.nearby.network.IResult

suspend fun EditViewModel.updateBioCoroutine(bio: String): IResult<Any?> {
    val requestBio = mapOf(Pair("bio", bio))
    return apiService.value.updateProfile(requestBio)
}
