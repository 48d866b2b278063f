package app.party.music

import com.zenretix.nearby.network.IResult
import retrofit2.http.Body as HttpBody
import retrofit2.http.PUT as HttpPut

@JvmSuppressWildcards
interface MusicStatusApi {
    /**
     * PUT with the map sent as given; MusicFeature sends only music_on.
     */
    @HttpPut("api/ms/v1/nimi/virtual/user/music_status")
    suspend fun updateMusicStatus(@HttpBody body: Map<String, Any>): IResult<Any?>
}
