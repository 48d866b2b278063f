package app.locationdialog

import com.zenretix.nearby.ad.entity.AdMobConf
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.entity.FirstRechargeInfo
import com.zenretix.nearby.party.list.PartyChatFollowRoom
import com.zenretix.nearby.party.profile.viewmodels.RankAvatar
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the caller's own party (virtual) user: profile, room, contacts, rank
 * avatar and rewarded-ad reports.
 */
interface TipApi {
    @GET("api/ms/v1/nimi/virtual/user/room-id")
    suspend fun getVirtualRoomId(): IResult<Any?>

    @GET("api/ms/v1/nimi/virtual/user/profile")
    suspend fun getUserProfile(): IResult<UserInfo>

    /** The first-recharge packs offered to this user (the room's first-recharge dialog). */
    @GET("api/ms/v1/nimi/virtual/first-recharge-packs")
    suspend fun firstRechargePacks(): IResult<List<FirstRechargeInfo>>

    @GET("api/ms/v1/nimi/virtual/ranks/avatar")
    suspend fun getRankAvatar(): IResult<RankAvatar>

    @POST("api/ms/v1/nimi/virtual/ad-excitation")
    fun reportAdExcitation(@Body data: Map<String, @JvmSuppressWildcards Any?>): Call<IResult<Any?>?>

    @GET("api/ms/v1/nimi/virtual/user/following")
    suspend fun getFollowing(@Query("page_num") pageNum: Int, @Query("page_size") pageSize: Int): IResult<List<UserInfo>>

    @GET("api/ms/v1/nimi/virtual/user/followers")
    suspend fun getFollowers(@Query("page_num") pageNum: Int, @Query("page_size") pageSize: Int): IResult<List<UserInfo>>

    @GET("api/ms/v1/nimi/virtual/user/friends")
    suspend fun getFriends(@Query("page_num") pageNum: Int, @Query("page_size") pageSize: Int): IResult<List<UserInfo>>

    /** Follows the virtual user [userId]; "source" says where from. */
    @POST("api/ms/v1/nimi/virtual/user/following/{user-id}")
    suspend fun follow(@Path("user-id") userId: String, @Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any?>

    @POST("api/ms/v1/nimi/virtual/user/following/{user-id}/cancel")
    suspend fun unfollow(@Path("user-id") userId: String, @Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any?>

    /** Whether there is news of [type] (1: new followers) the user has not seen. */
    @GET("api/ms/v1/nimi/virtual/user/tips")
    suspend fun getNewTip(@Query("type") type: Int): IResult<Boolean>

    /** Marks the news of data["type"] seen. */
    @POST("api/ms/v1/nimi/virtual/user/tips/read")
    suspend fun markTipRead(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any?>

    /** The rooms the users the caller follows are in (the party messages page's "chatting now" row). */
    @GET("api/ms/v1/nimi/virtual/user/following-rooms")
    suspend fun getChatRooms(): IResult<List<PartyChatFollowRoom>>

    /** The rewarded-ad settings of one placement key (e.g. "rv_chat"). */
    @GET("api/ms/v1/nimi/virtual/ad-visibility")
    suspend fun getAdMobVisibility(@Query("key") comChatKey: String): IResult<AdMobConf>
}
