/*
 * Declares the Retrofit suspend call that sends a PUT with a map body to update the music status.
 */
package app.party.music

import com.zenretix.nearby.network.IResult
import retrofit2.http.Body
import retrofit2.http.PUT

@JvmSuppressWildcards
interface MusicStatusApi {
    @PUT("api/ms/v1/nimi/virtual/user/music_status")
    suspend fun updateMusicStatus(@Body body: Map<String, Any>): IResult<Any?>
}
