/*
 * Sends the new name to updateProfile as the nickname field.
 */
package profile.edit

import com.zenretix.nearby.network.IResult

suspend fun EditViewModel.updateNameCoroutine(name: String): IResult<Any?> {
    val requestName = mapOf(Pair("nickname", name))
    return apiService.value.updateProfile(requestName)
}
