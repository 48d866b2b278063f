package app.login2

import com.zenretix.nearby.app.login.entity.GetSmsCode
import com.zenretix.nearby.app.login.entity.LocalUserInfo
import com.zenretix.nearby.app.login.entity.LoginInfo
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.login.entity.UserAddressResult
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.entity.NotificationListResult
import com.zenretix.nearby.party.entity.NotificationUnreadCount
import com.zenretix.nearby.party.entity.VIPRedDot
import retrofit2.Call
import retrofit2.http.HTTP
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Network API definitions for user related services.
 *
 * The [UserService] interface is annotation-driven. Each method maps to an HTTP endpoint and
 * returns the JSON response wrapped in [com.zenretix.nearby.network.IResult]. All methods are
 * `suspend` functions except [loginCall], which returns an `Call<IResult<T>>`.
 */
@JvmSuppressWildcards
interface UserService {

    /**
     * Fetch the notifications unread count for a given user.
     *
     * HTTP: GET /api/ms/v1/nimi/users/{user-id}/notifications/unread-count
     */
    @GET("/api/ms/v1/nimi/users/{user-id}/notifications/unread-count")
    suspend fun getUnreadCount(@Path("user-id") userId: String): IResult<NotificationUnreadCount>

    /**
     * Acknowledge a notification for the given user.
     *
     * HTTP: POST /api/ms/v1/nimi/users/{user-id}/notifications/{notification-id}/ack
     */
    @POST("/api/ms/v1/nimi/users/{user-id}/notifications/{notification-id}/ack")
    suspend fun ackNotification(@Path("user-id") userId: String, @Path("notification-id") notificationId: String): IResult<Any>

    /**
     * Acknowledge multiple notifications in a single HTTP call.
     *
     * HTTP: POST /api/ms/v1/nimi/users/{user-id}/notifications/ack
     */
    @POST("/api/ms/v1/nimi/users/{user-id}/notifications/ack")
    suspend fun ackNotifications(@Path("user-id") userId: String, @Body data: Map<String, Any>): IResult<Any>

    /**
     * Fetch a paged list of notifications for a user.
     *
     * HTTP: GET /api/ms/v1/nimi/users/{user-id}/notifications?start_id={start_id}&size={size}&notify_type={notify_type}
     *
     * @param startId id offset for pagination (passed directly to backend)
     * @param size maximum number of items to return
     * @param notifyType notification type filter
     */
    @GET("/api/ms/v1/nimi/users/{user-id}/notifications")
    suspend fun getNotifications(
        @Path("user-id") userId: String,
        @Query("start_id") startId: Long,
        @Query("size") size: Int,
        @Query("notify_type") notifyType: Int
    ): IResult<NotificationListResult>

    /**
     * Request the VIP popup.
     *
     * HTTP: POST /api/ms/v1/nimi/vip/popup
     */
    @POST("/api/ms/v1/nimi/vip/popup")
    suspend fun triggerVipPopup(): IResult<Any>

    /**
     * Query red-dot indicators for the given sources.
     *
     * HTTP: GET /api/ms/v1/nimi/red-dots?sources={sources}
     */
    @GET("/api/ms/v1/nimi/red-dots")
    suspend fun getRedDots(@Query("sources") sources: String): IResult<VIPRedDot>

    /**
     * Clear a red-dot for a specific source.
     *
     * HTTP: DELETE /api/ms/v1/nimi/red-dots/{source}
     */
    @DELETE("/api/ms/v1/nimi/red-dots/{source}")
    suspend fun deleteRedDot(@Path("source") source: String): IResult<Any>

    /**
     * Retrieve a tourist profile by id.
     *
     * HTTP: GET /api/ms/v1/nimi/users/{user-id}/tourist-profile
     */
    @GET("/api/ms/v1/nimi/users/{user-id}/tourist-profile")
    suspend fun getTouristProfile(@Path("user-id") userId: Long): IResult<UserInfo>

    /**
     * List local users.
     *
     * HTTP: GET /api/ms/v1/nimi/discover/local-users?page_num={page}&page_size={size}
     */
    @GET("/api/ms/v1/nimi/discover/local-users")
    suspend fun getLocalUsers(@Query("page_num") page: Int, @Query("page_size") size: Int): IResult<List<LocalUserInfo>>

    /**
     * Get user home page details.
     *
     * HTTP: GET /api/ms/v1/nimi/users/{user-id}/homepage
     */
    @GET("api/ms/v1/nimi/users/{user-id}/homepage")
    suspend fun getHomepage(@Path("user-id") userId: Long): IResult<UserInfo>

    // ----------------------------- Profile --------------------------------

    /**
     * Send a login code by SMS to the phone number (zone is its dial code).
     *
     * HTTP: POST /api/ms/v1/nimi/sms-code
     */
    @POST("api/ms/v1/nimi/sms-code")
    suspend fun getSmsCode(@Body body: GetSmsCode): IResult<Any?>

    /**
     * Log in, returning a call object.
     *
     * HTTP: POST /api/ms/v1/nimi/login
     */
    @POST("api/ms/v1/nimi/login")
    fun loginCall( @Body body: Map<String, Any>
    ): Call<IResult<LoginInfo>>

    /**
     * Log in.
     *
     * HTTP: POST /api/ms/v1/nimi/login
     */
    @POST("api/ms/v1/nimi/login")
    suspend fun login( @Body body: Map<String, Any>
    ): IResult<LoginInfo>

    /**
     * Update user profile information.
     *
     * HTTP: PUT /api/ms/v1/nimi/users/{user-id}/profile
     */
    @PUT("api/ms/v1/nimi/users/{user-id}/profile")
    suspend fun updateProfile(@Path("user-id") userId: Long, @Body body: Map<String, Any>): IResult<UserInfo>

    /**
     * Update user base information.
     *
     * HTTP: PUT /api/ms/v1/nimi/users/{user-id}/base-info
     */
    @PUT("api/ms/v1/nimi/users/{user-id}/base-info")
    suspend fun updateBaseInfo(@Path("user-id") userId: Long, @Body body: Map<String, Any>): IResult<UserInfo>

    /**
     * Delete user profile data.
     *
     * HTTP: DELETE /api/ms/v1/nimi/users/{user-id}/profile (with body)
     */
    @HTTP(method = "DELETE", hasBody = true, path = "api/ms/v1/nimi/users/{user-id}/profile")
    suspend fun deleteProfile(@Path("user-id") userId: Long, @Body body: Map<String, Any>): IResult<UserInfo>

    /**
     * Get user profile details.
     *
     * HTTP: GET /api/ms/v1/nimi/users/{user-id}/profile
     */
    @GET("api/ms/v1/nimi/users/{user-id}/profile")
    suspend fun getProfile(@Path("user-id") userId: Long): IResult<UserInfo>

    /**
     * Request a photo verification.
     *
     * HTTP: POST /api/ms/v1/nimi/users/photo-verify-requests
     */
    @POST("api/ms/v1/nimi/users/photo-verify-requests")
    suspend fun requestGallaVel(@Body body: Map<String, Any>): IResult<Any>

    // ----------------------------- User/Tags ------------------------------

    /**
     * Initialize a user.
     *
     * HTTP: POST /api/ms/v1/nimi/users/initialize
     */
    @POST("api/ms/v1/nimi/users/initialize")
    suspend fun initializeUser(@Body body: Map<String, Any>): IResult<UserInfo>

    /**
     * Fetch universal tags.
     *
     * HTTP: GET /api/ms/v1/nimi/users/universal-tags?tag_type={tag_type}&is_random={is_random}
     */
    @GET("api/ms/v1/nimi/users/universal-tags")
    suspend fun getUniversalTags(@Query("tag_type") tagType: Int, @Query("is_random") isRandom: Boolean): IResult<List<NewUserTag>>

    // ----------------------------- Search ---------------------------------

    /**
     * Search users by the criteria given in the body map.
     *
     * HTTP: POST /api/ms/v1/nimi/search/users
     */
    @POST("/api/ms/v1/nimi/search/users")
    suspend fun searchUsers(@Body body: Map<String, Any>): IResult<List<UserInfo>>

    // ----------------------------- Blacklist ------------------------------

    /**
     * Remove a user from the caller's blacklist.
     *
     * HTTP: DELETE /api/ms/v1/nimi/users/blacklist/{user-id}
     */
    @DELETE("api/ms/v1/nimi/users/blacklist/{user-id}")
    suspend fun removeFromBlacklist(@Path("user-id") blackUserId: Long): IResult<Any>

    /**
     * Fetch the user's blacklist.
     *
     * HTTP: GET /api/ms/v1/nimi/users/blacklist
     */
    @GET("api/ms/v1/nimi/users/blacklist")
    suspend fun getBlacklist(): IResult<List<UserInfo>>

    // ----------------------------- Addresses ------------------------------

    /**
     * Query addresses.
     *
     * HTTP: GET /api/ms/v1/nimi/users/addresses?country={country}&parent_address_dimension={dim}&parent_address_code={code}
     * Defaults: the country from [UserSession], dimension 1 and no parent code.
     */
    @GET("api/ms/v1/nimi/users/addresses")
    suspend fun getAddresses(
        @Query("country") country: String = UserSession.userInfo.country,
        @Query("parent_address_dimension") parentDimension: Int = 1,
        @Query("parent_address_code") parentCode: String? = null
    ): IResult<UserAddressResult>

}
