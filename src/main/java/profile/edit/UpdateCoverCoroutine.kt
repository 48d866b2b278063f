package profile.edit

/**
 * Sends only "background_id" with the cover id as its value.
 */
suspend fun EditViewModel.updateCoverCoroutine(cover: String): Any? {
    val requestCover = mapOf(Pair("background_id", cover))
    return apiService.value.updateProfile(requestCover)
}
