/*
 * Declares the Retrofit suspend endpoints for one virtual party room, each addressed by the room
 * id in its path. Entering and leaving use the same members path, told apart by POST and DELETE.
 * Every call returns its payload wrapped in IResult.
 */
package party.chat

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.entity.EnterPartyResult
import com.zenretix.nearby.party.entity.TokenBean
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Keeps Map<String, Any?> free of wildcard types in the generated signatures, so Retrofit can read
 * the generic body type.
 */
@JvmSuppressWildcards
interface PartyRoomApi {
    /**
     * 进房
     */
    @POST("api/ms/v1/nimi/virtual/rooms/{room-id}/members")
    suspend fun enterRoom(@Path("room-id") roomId: String, @Body map: Map<String, Any?>): IResult<EnterPartyResult>

    /**
     * 获取token
     */
    @GET("api/ms/v1/nimi/virtual/rooms/{room-id}/token")
    suspend fun getToken(@Path("room-id") roomId: String): IResult<TokenBean>

    /**
     * 离开房间
     */
    @DELETE("api/ms/v1/nimi/virtual/rooms/{room-id}/members")
    suspend fun leaveRoom(@Path("room-id") party_id: String): IResult<Any>

    /**
     * 修改麦位状态
     */
    @POST("api/ms/v1/nimi/virtual/rooms/{room-id}/mics/{idx}")
    suspend fun updateMic(@Path("room-id") roomId: String, @Path("idx") idx: Int, @Body params: Map<String, Any>): IResult<Any>

    /**
     * 获取麦位列表
     */
    @POST("api/ms/v1/nimi/virtual/rooms/{room-id}/mic-users")
    suspend fun requestMicUsers(@Path("room-id") roomId: String): IResult<Any>
}
