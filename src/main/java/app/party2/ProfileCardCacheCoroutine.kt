/*
 * Preloads the given profile card through ImagePreloader.
 */
package app.party2

import imageloader.ImagePreloader

class ProfileCardCacheCoroutine(private val profileCard: String) {
    suspend fun invoke() {
        ImagePreloader.preload(profileCard, "")
    }
}
