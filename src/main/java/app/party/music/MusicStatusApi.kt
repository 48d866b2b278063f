package app.party.music

import com.zenretix.nearby.network.IResult
import http.HttpBody
import http.HttpPut

interface MusicStatusApi {
    /**
     * PUT with the map sent as given; MusicFeature sends only music_on.
     */
    @HttpPut("api/ms/v1/nimi/virtual/user/music_status")
    suspend fun updateMusicStatus(@HttpBody body: Map<String, Any>): IResult<Any?>
}
