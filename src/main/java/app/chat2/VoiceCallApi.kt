/*
 * Retrofit service for chat, accost and voice-call endpoints. getHuanxinUserInfos returns a Call
 * that UserInfoProvider enqueues; every other method is a suspend function returning IResult
 * directly. Voice-call start, deal and end take the user id as a String path segment, while the
 * accost and accostable calls take a Long. startVoiceCall and getVipAccostableInfo paths begin
 * with a slash, so Retrofit resolves them from the host root instead of under the base URL path.
 * Map bodies use @JvmSuppressWildcards so Retrofit sees a plain Map<String, Object> type.
 */
package app.chat2

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.login.entity.UserInfoAndVersion
import com.zenretix.nearby.app.vip.entity.VIPAccostableInfo
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.entity.DealVoiceCallResultBean
import com.zenretix.nearby.party.entity.StartVoiceCallBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 聊天、搭讪与语音通话相关的 API 服务
 */
interface VoiceCallApi {
    
    /**
     * 批量获取环信用户的用户信息
     */
    @POST("api/ms/v1/nimi/users/huanxin/infos")
    fun getHuanxinUserInfos(@Body data: Map<String, @JvmSuppressWildcards Any>): Call<IResult<Map<String, UserInfo>>>
    
    /**
     * 拨打语音通话
     * @param userId 用户ID
     * @param data 请求参数
     * @return 通话信息
     */
    @POST("/api/ms/v1/nimi/voice-call/{user-id}")
    suspend fun startVoiceCall(
        @Path("user-id") userId: String,
        @Body data: Map<String, @JvmSuppressWildcards Any>
    ): IResult<StartVoiceCallBean>

    /**
     * 向虚拟用户搭讪
     *
     * @param userId 用户ID
     */
    @GET("api/ms/v1/nimi/virtual/users/{user-id}/accost")
    suspend fun accostVirtualUser(@Path("user-id") userId: Long): IResult<Any>

    /**
     * 向用户搭讪
     *
     * @param userId 用户ID
     */
    @GET("api/ms/v1/nimi/users/{user-id}/accost")
    suspend fun accostUser(@Path("user-id") userId: Long): IResult<Any>
    
    /**
     * 根据环信id获取用户信息
     * @param hxId 环信id
     * @return 用户信息
     */
    @GET("api/ms/v1/nimi/users/hx/{hx-id}/info")
    suspend fun getUserInfoByHxId(@Path("hx-id") hxId: String): IResult<UserInfoAndVersion>
    
    
    /**
     * 处理语音通话
     * @param userId 用户ID
     * @param data 请求参数
     * @return 处理结果
     */
    @PUT("api/ms/v1/nimi/voice-call/{user-id}")
    suspend fun dealVoiceCall(
        @Path("user-id") userId: String,
        @Body data: Map<String, @JvmSuppressWildcards Any>
    ): IResult<DealVoiceCallResultBean>
    
    
    /**
     * 获取用户是否可被搭讪的信息
     * @param userId 用户ID
     */
    @GET("/api/ms/v1/nimi/users/{user-id}/accostable")
    suspend fun getVipAccostableInfo(@Path("user-id") userId: Long): IResult<VIPAccostableInfo>

    /**
     * 结束语音通话
     * @param userId 用户ID
     * @return 结束结果
     */
    @DELETE("api/ms/v1/nimi/voice-call/{user-id}")
    suspend fun endVoiceCall(
        @Path("user-id") userId: String,
        @Query("is_virtual") isVirtual: Boolean
    ): IResult<Any>

    @HTTP(path = "api/ms/v1/nimi/message/{msg-id}", method = "DELETE", hasBody = true)
    suspend fun deleteMessage(
        @Path("msg-id") msgId: String,
        @Body data: Map<String, @JvmSuppressWildcards Any>
    ): IResult<Any>
}
