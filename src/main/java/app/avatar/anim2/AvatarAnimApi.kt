/*
 * Retrofit interface with one suspend GET that returns mic stickers as a result-wrapped animation
 * list.
 */
package app.avatar.anim2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.feature.anim.AvatarAnim
import retrofit2.http.GET

interface AvatarAnimApi {
    @GET("api/ms/v1/nimi/virtual/rooms/mic-stickers")
    suspend fun fetchMicStickers(): IResult<List<AvatarAnim>>
}
