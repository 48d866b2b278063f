/*
 * Declares the Retrofit service for the virtual gift backend, where each suspend function maps to
 * one HTTP endpoint and returns its payload wrapped in IResult. Read calls fetch catalogues
 * (gifts, rings, sendable items) or per-user lists, where the user id fills the {user-id} path
 * segment and paging goes out as the page_num and page_size query parameters. Write calls POST an
 * untyped map as the request body, so only the callers decide the field names and value types. No
 * state is shared between calls.
 */
package app.gift.ui

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.commercial.gift.Gift
import com.zenretix.nearby.party.commercial.gift.GiftRecordList
import com.zenretix.nearby.party.commercial.gift.GiftSupportList
import com.zenretix.nearby.party.commercial.gift.GiftWallList
import com.zenretix.nearby.party.commercial.gift.SendGiftResultBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Applied to the whole interface so that generic parameter types, such as the Map bodies, reach
 * Retrofit's reflection without Java wildcards (Map<String, Object> rather than Map<String, ?
 * extends Object>).
 */
@JvmSuppressWildcards
interface GiftApi {
    // 获取礼物列表
    @GET("api/ms/v1/nimi/virtual/gifts")
    suspend fun fetchGifts(): IResult<List<Gift>>

    // 获取戒指列表
    @GET("api/ms/v1/nimi/virtual/rings")
    suspend fun fetchRings(): IResult<List<Gift>>

    // 获取可赠送的礼物列表
    @GET("api/ms/v1/nimi/virtual/users/resources/can-send")
    suspend fun fetchSendableGifts(): IResult<List<Gift>>

    // 获取用户已发送礼物列表
    @GET("api/ms/v1/nimi/virtual/users/{user-id}/gifts/sent-records")
    suspend fun fetchSentGifts(
        @Path("user-id") userId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
    ): IResult<GiftRecordList>

    // 获取用户接收到礼物详情
    @GET("api/ms/v1/nimi/virtual/users/{user-id}/gifts/received-records")
    suspend fun fetchReceivedGifts(
        @Path("user-id") userId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
    ): IResult<GiftRecordList>

    /**
     * Fetches the gift wall for one user. Unlike the record and supporter lists, it takes no
     * paging parameters, and it uses the v2 path.
     */
    @GET("api/ms/v1/nimi/virtual/users/{user-id}/gifts/v2")
    suspend fun fetchGiftWall(
        @Path("user-id") userId: String,
    ): IResult<GiftWallList>

    // 获取用户送礼支持者列表
    @GET("api/ms/v1/nimi/virtual/users/{user-id}/gifts/supporters")
    suspend fun fetchSupporters(
        @Path("user-id") userId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
    ): IResult<GiftSupportList>

    // 赠送礼物
    @POST("api/ms/v1/nimi/virtual/resources/transactions")
    suspend fun sendGift(
        @Body data: Map<String, @JvmSuppressWildcards Any>,
    ): IResult<SendGiftResultBean>

    // 赠送戒指
    @POST("api/ms/v1/nimi/virtual/rings/transactions")
    suspend fun sendRingTransaction(
        @Body data: Map<String, @JvmSuppressWildcards Any>,
    ): IResult<Any>

    // 领取免费金币
    @POST("api/ms/v1/nimi/virtual/activity/daily_enter_rewards")
    suspend fun claimDailyEnterReward(
        @Body data: Map<String, @JvmSuppressWildcards Any>,
    ): IResult<Any>
}
