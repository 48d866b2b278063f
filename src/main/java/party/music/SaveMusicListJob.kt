/*
 * Serialises the controller's playlist with Gson and stores it under music_list.
 */
package party.music

import app.files.JsonUtils
import kotlinx.coroutines.CoroutineScope

/** Stores the playlist, so the next controller restores it. */
class SaveMusicListJob(private val controller: MusicController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null prefs value skips the write, and any thrown error is swallowed.
            controller.prefs.value?.edit()?.putString("music_list", JsonUtils.gson.toJson(controller.playlist.toList()))?.apply()
        } catch (e: Throwable) {
        }
    }
}
