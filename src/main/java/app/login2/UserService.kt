package app.login2

import com.zenretix.nearby.app.login.entity.LocalUserInfo
import com.zenretix.nearby.app.login.entity.LoginInfo
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.login.entity.UserAddressResult
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.entity.NotificationListResult
import com.zenretix.nearby.party.entity.NotificationUnreadCount
import com.zenretix.nearby.party.entity.VIPRedDot
import httpcall.ApiCall
import httpapi.Http
import httpapi.HttpBody
import httpapi.HttpDelete
import httpapi.HttpGet
import httpapi.HttpPost
import httpapi.HttpPut
import httpapi.PathParam
import httpapi.QueryParam

/**
 * Network API definitions for user related services.
 *
 * The [UserService] interface is annotation-driven. Each method maps to an HTTP endpoint and
 * returns the JSON response wrapped in [com.zenretix.nearby.network.IResult]. All methods are
 * `suspend` functions except [loginCall], which returns an `ApiCall<IResult<T>>`.
 */
interface UserService {

    /**
     * Fetch the notifications unread count for a given user.
     *
     * HTTP: GET /api/ms/v1/nimi/users/{user-id}/notifications/unread-count
     */
    @HttpGet("/api/ms/v1/nimi/users/{user-id}/notifications/unread-count")
    suspend fun getUnreadCount(@PathParam("user-id") userId: String): IResult<NotificationUnreadCount>

    /**
     * Acknowledge a notification for the given user.
     *
     * HTTP: POST /api/ms/v1/nimi/users/{user-id}/notifications/{notification-id}/ack
     */
    @HttpPost("/api/ms/v1/nimi/users/{user-id}/notifications/{notification-id}/ack")
    suspend fun ackNotification(@PathParam("user-id") userId: String, @PathParam("notification-id") notificationId: String): IResult<Any>

    /**
     * Acknowledge multiple notifications in a single HTTP call.
     *
     * HTTP: POST /api/ms/v1/nimi/users/{user-id}/notifications/ack
     */
    @HttpPost("/api/ms/v1/nimi/users/{user-id}/notifications/ack")
    suspend fun ackNotifications(@PathParam("user-id") userId: String, @HttpBody data: Map<String, Any>): IResult<Any>

    /**
     * Fetch a paged list of notifications for a user.
     *
     * HTTP: GET /api/ms/v1/nimi/users/{user-id}/notifications?start_id={start_id}&size={size}&notify_type={notify_type}
     *
     * @param startId id offset for pagination (passed directly to backend)
     * @param size maximum number of items to return
     * @param notifyType notification type filter
     */
    @HttpGet("/api/ms/v1/nimi/users/{user-id}/notifications")
    suspend fun getNotifications(
        @PathParam("user-id") userId: String,
        @QueryParam("start_id") startId: Long,
        @QueryParam("size") size: Int,
        @QueryParam("notify_type") notifyType: Int
    ): IResult<NotificationListResult>

    /**
     * Request the VIP popup.
     *
     * HTTP: POST /api/ms/v1/nimi/vip/popup
     */
    @HttpPost("/api/ms/v1/nimi/vip/popup")
    suspend fun triggerVipPopup(): IResult<Any>

    /**
     * Query red-dot indicators for the given sources.
     *
     * HTTP: GET /api/ms/v1/nimi/red-dots?sources={sources}
     */
    @HttpGet("/api/ms/v1/nimi/red-dots")
    suspend fun getRedDots(@QueryParam("sources") sources: String): IResult<VIPRedDot>

    /**
     * Clear a red-dot for a specific source.
     *
     * HTTP: DELETE /api/ms/v1/nimi/red-dots/{source}
     */
    @HttpDelete("/api/ms/v1/nimi/red-dots/{source}")
    suspend fun deleteRedDot(@PathParam("source") source: String): IResult<Any>

    /**
     * Retrieve a tourist profile by id.
     *
     * HTTP: GET /api/ms/v1/nimi/users/{user-id}/tourist-profile
     */
    @HttpGet("/api/ms/v1/nimi/users/{user-id}/tourist-profile")
    suspend fun getTouristProfile(@PathParam("user-id") userId: Long): IResult<UserInfo>

    /**
     * List local users.
     *
     * HTTP: GET /api/ms/v1/nimi/discover/local-users?page_num={page}&page_size={size}
     */
    @HttpGet("/api/ms/v1/nimi/discover/local-users")
    suspend fun getLocalUsers(@QueryParam("page_num") page: Int, @QueryParam("page_size") size: Int): IResult<List<LocalUserInfo>>

    /**
     * Get user home page details.
     *
     * HTTP: GET /api/ms/v1/nimi/users/{user-id}/homepage
     */
    @HttpGet("api/ms/v1/nimi/users/{user-id}/homepage")
    suspend fun getHomepage(@PathParam("user-id") userId: Long): IResult<UserInfo>

    // ----------------------------- Profile --------------------------------

    /**
     * Log in, returning a call object.
     *
     * HTTP: POST /api/ms/v1/nimi/login
     */
    @HttpPost("api/ms/v1/nimi/login")
    fun loginCall( @HttpBody body: Map<String, Any>
    ): ApiCall<IResult<LoginInfo>>

    /**
     * Log in.
     *
     * HTTP: POST /api/ms/v1/nimi/login
     */
    @HttpPost("api/ms/v1/nimi/login")
    suspend fun login( @HttpBody body: Map<String, Any>
    ): IResult<LoginInfo>

    /**
     * Update user profile information.
     *
     * HTTP: PUT /api/ms/v1/nimi/users/{user-id}/profile
     */
    @HttpPut("api/ms/v1/nimi/users/{user-id}/profile")
    suspend fun updateProfile(@PathParam("user-id") userId: Long, @HttpBody body: Map<String, Any>): IResult<UserInfo>

    /**
     * Update user base information.
     *
     * HTTP: PUT /api/ms/v1/nimi/users/{user-id}/base-info
     */
    @HttpPut("api/ms/v1/nimi/users/{user-id}/base-info")
    suspend fun updateBaseInfo(@PathParam("user-id") userId: Long, @HttpBody body: Map<String, Any>): IResult<UserInfo>

    /**
     * Delete user profile data.
     *
     * HTTP: DELETE /api/ms/v1/nimi/users/{user-id}/profile (with body)
     */
    @Http(hasBody = true, method = "DELETE", path = "api/ms/v1/nimi/users/{user-id}/profile")
    suspend fun deleteProfile(@PathParam("user-id") userId: Long, @HttpBody body: Map<String, Any>): IResult<UserInfo>

    /**
     * Get user profile details.
     *
     * HTTP: GET /api/ms/v1/nimi/users/{user-id}/profile
     */
    @HttpGet("api/ms/v1/nimi/users/{user-id}/profile")
    suspend fun getProfile(@PathParam("user-id") userId: Long): IResult<UserInfo>

    /**
     * Request a photo verification.
     *
     * HTTP: POST /api/ms/v1/nimi/users/photo-verify-requests
     */
    @HttpPost("api/ms/v1/nimi/users/photo-verify-requests")
    suspend fun requestGallaVel(@HttpBody body: Map<String, Any>): IResult<Any>

    // ----------------------------- User/Tags ------------------------------

    /**
     * Initialize a user.
     *
     * HTTP: POST /api/ms/v1/nimi/users/initialize
     */
    @HttpPost("api/ms/v1/nimi/users/initialize")
    suspend fun initializeUser(@HttpBody body: Map<String, Any>): IResult<UserInfo>

    /**
     * Fetch universal tags.
     *
     * HTTP: GET /api/ms/v1/nimi/users/universal-tags?tag_type={tag_type}&is_random={is_random}
     */
    @HttpGet("api/ms/v1/nimi/users/universal-tags")
    suspend fun getUniversalTags(@QueryParam("tag_type") tagType: Int, @QueryParam("is_random") isRandom: Boolean): IResult<List<NewUserTag>>

    // ----------------------------- Search ---------------------------------

    /**
     * Search users by the criteria given in the body map.
     *
     * HTTP: POST /api/ms/v1/nimi/search/users
     */
    @HttpPost("/api/ms/v1/nimi/search/users")
    suspend fun searchUsers(@HttpBody body: Map<String, Any>): IResult<List<UserInfo>>

    // ----------------------------- Blacklist ------------------------------

    /**
     * Remove a user from the caller's blacklist.
     *
     * HTTP: DELETE /api/ms/v1/nimi/users/blacklist/{user-id}
     */
    @HttpDelete("api/ms/v1/nimi/users/blacklist/{user-id}")
    suspend fun removeFromBlacklist(@PathParam("user-id") blackUserId: Long): IResult<Any>

    /**
     * Fetch the user's blacklist.
     *
     * HTTP: GET /api/ms/v1/nimi/users/blacklist
     */
    @HttpGet("api/ms/v1/nimi/users/blacklist")
    suspend fun getBlacklist(): IResult<List<UserInfo>>

    // ----------------------------- Addresses ------------------------------

    /**
     * Query addresses.
     *
     * HTTP: GET /api/ms/v1/nimi/users/addresses?country={country}&parent_address_dimension={dim}&parent_address_code={code}
     * Defaults: the country from [UserStore], dimension 1 and no parent code.
     */
    @HttpGet("api/ms/v1/nimi/users/addresses")
    suspend fun getAddresses(
        @QueryParam("country") country: String = UserStore.getCountry(),
        @QueryParam("parent_address_dimension") parentDimension: Int = 1,
        @QueryParam("parent_address_code") parentCode: String? = null
    ): IResult<UserAddressResult>

}
