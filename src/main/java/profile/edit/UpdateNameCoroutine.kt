package profile.edit

/**
 * Sends only the "nickname" field to updateProfile.
 */
suspend fun EditViewModel.updateNameCoroutine(name: String): Any? {
    val requestName = mapOf(Pair("nickname", name))
    return apiService.value.updateProfile(requestName)
}
