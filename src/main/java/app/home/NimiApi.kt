/*
 * Declares the Retrofit endpoints for nearby users, push tokens, filter settings, the blacklist,
 * reports and feedback counts; the suspend members return the decoded IResult directly.
 */
package app.home

import com.zenretix.nearby.app.home.entity.FilterSetting
import com.zenretix.nearby.app.home.entity.UserList
import com.zenretix.nearby.app.report.entity.ReportReasonEntity
import com.zenretix.nearby.app.setting.entity.UnreadFeedbackCountBean
import com.zenretix.nearby.network.IResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.DELETE
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Suppressing wildcards keeps the Map<String, Any> bodies visible to Retrofit with their exact
 * generic types rather than wildcard forms.
 */
@JvmSuppressWildcards
interface NimiApi {

    /**
     * Paging goes out as query parameters, e.g. page 2 with size 20 becomes page=2&page_size=20.
     */
    @GET("api/ms/v1/nimi/home/nearby")
    suspend fun getNearbyUsers(@Query("page") page: Int, @Query("page_size") pageSize: Int): IResult<UserList>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the relative paths around it.
     */
    @POST("/api/ms/v1/nimi/device-fcm-token")
    suspend fun registerDeviceToken(@Body data: Map<String, Any>): IResult<Any>

    @POST("api/ms/v1/nimi/users/fcm-token")
    suspend fun uploadFcmToken(@Body data: Map<String, Any>): IResult<Any>

    /**
     * This is the only non-suspend member. It can be called outside a coroutine and wraps the
     * result in a retrofit Call.
     */
    @GET("api/ms/v1/nimi/users/report-reason")
    fun getReportReasons(): Call<IResult<List<ReportReasonEntity>>>

    @GET("api/ms/v1/nimi/users/filter-setting")
    suspend fun getFilterSetting(): IResult<FilterSetting>

    @POST("api/ms/v1/nimi/users/filter-setting")
    suspend fun saveFilterSetting(@Body setting: FilterSetting): IResult<Any>

    @PUT("api/ms/v1/nimi/users/blacklist")
    suspend fun updateBlacklist(@Body data: Map<String, Any>): IResult<Any>

    /**
     * The userId argument fills the {user-id} segment of the path.
     */
    @DELETE("api/ms/v1/nimi/users/blacklist/{user-id}")
    suspend fun removeFromBlacklist(@Path("user-id") userId: Long): IResult<Any>

    @PUT("api/ms/v1/nimi/users/report")
    suspend fun submitReport(@Body data: Map<String, Any>): IResult<Any>

    /** 获取未读反馈消息数 */
    @GET("api/ms/v1/nimi/helper-center/feedbacks/unread-count")
    suspend fun getUnreadFeedbackCount(): IResult<UnreadFeedbackCountBean>
}
