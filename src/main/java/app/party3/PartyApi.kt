/*
 * Declares the virtual-room endpoints, and Retrofit generates the implementation. The suspend
 * methods run inside coroutines, while the two methods that return Call can be enqueued or
 * executed outside them. Some paths start with a slash and some do not. In Retrofit a leading
 * slash resolves against the host root and drops any path in the base URL, while the others append
 * to it. Request bodies are untyped maps serialized by the configured converter, so key names are
 * not checked at compile time. @JvmSuppressWildcards keeps the Map and List types free of
 * wildcards, which Retrofit does not accept in parameter types.
 */
package app.party3

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.commercial.gift.RoomRankList
import com.zenretix.nearby.party.commercial.gift.UserRankList
import com.zenretix.nearby.party.entity.FollowList
import com.zenretix.nearby.party.entity.PartyListResult
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.entity.RecommendPartyRoom
import com.zenretix.nearby.party.entity.SharePartyRoomBean
import com.zenretix.nearby.party.profile.viewmodels.ConversationResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for party rooms, followers, users, banners, ranks, red-packet rain and sound
 * effects; every response is wrapped in IResult.
 */
@JvmSuppressWildcards
interface PartyApi {

	/**
	 * page_num and page_size give the paging window, and is_refresh is sent as true or false.
	 */
	@GET("api/ms/v1/nimi/virtual/rooms/rec")
	suspend fun getRecommendedRooms(
		@Query("page_num") pageNum: Int, @Query(
			"page_size"
		) pageSize: Int, @Query( "is_refresh" ) isRefresh: Boolean
	): IResult<PartyListResult>

	@GET("api/ms/v1/nimi/virtual/rooms/follow")
	suspend fun getFollowedRooms(
		@Query("page_num") pageNum: Int,
		@Query("page_size") pageSize: Int
	): IResult<PartyListResult>

	/**
	 * The room id fills the {room-id} segment, and the caller chooses the body keys.
	 */
	@POST("/api/ms/v1/nimi/virtual/rooms/{room-id}/password")
	suspend fun setRoomPassword(
		@Path("room-id") partyId: String,
		@Body data: Map<String, Any?>
	): IResult<Any?>

	@DELETE("/api/ms/v1/nimi/virtual/rooms/{room-id}/password")
	suspend fun deleteRoomPassword(@Path("room-id") partyId: String): IResult<Any?>

	@POST("/api/ms/v1/nimi/virtual/rooms/follow/{room-id}")
	suspend fun followRoom(
		@Path("room-id") roomId: String
	): IResult<Any?>

	@DELETE("api/ms/v1/nimi/virtual/rooms/follow/{room-id}")
	suspend fun unfollowRoom(@Path("room-id") partyId: String): IResult<Any?>

	@GET("api/ms/v1/nimi/virtual/rooms/{room-id}/followers")
	suspend fun getRoomFollowers(
		@Path("room-id") partyId: String?,
		@Query("page_num") pageNum: Int,
		@Query("page_size") pageSize: Int
	): IResult<FollowList>

	@GET("/api/ms/v1/nimi/virtual/contracts/followers")
	suspend fun getContractFollowers(
		@Query("sort") sort: String
	): IResult<List<UserInfo>>

	/**
	 * Hits the same endpoint as queryUsers but returns a Call, for callers that are not in a
	 * coroutine.
	 */
	@POST("api/ms/v1/nimi/virtual/users")
	fun queryUsersCall(@Body data: Map<String, Any?>): Call<IResult<List<UserInfo>>>

	@POST("api/ms/v1/nimi/virtual/users")
	suspend fun queryUsers(@Body data: Map<String, Any?>): IResult<List<UserInfo>>

	/**
	 * Hits the same endpoint as getUserHomepage but returns a Call instead of suspending.
	 */
	@GET("api/ms/v1/nimi/virtual/users/{user-id}/homepage")
	fun getUserHomepageCall(@Path("user-id") userId: String): Call<IResult<UserInfo>>

	@GET("api/ms/v1/nimi/virtual/users/{user-id}/homepage")
	suspend fun getUserHomepage(@Path("user-id") userId: String): IResult<UserInfo>

	@POST("api/ms/v1/nimi/virtual/rooms")
	suspend fun createRoom(
		@Body data: Map<String, Any?>
	): IResult<PartyRoom>

	@GET("api/ms/v1/nimi/virtual/rooms/{room-id}")
	suspend fun getRoom( @Path("room-id") roomId: String): IResult<PartyRoom>

	/**
	 * bannerTypes is sent as a single query value.
	 */
	@GET("api/ms/v1/nimi/virtual/banners")
	suspend fun getBanners(
		@Query("banner_types") bannerTypes: String
	): IResult<List<Banner>>

	/**
	 * The body is Map<String, Any>, so unlike the other endpoints it cannot carry null values.
	 */
	@POST("api/ms/v1/nimi/virtual/banners/seen")
	suspend fun markBannersSeen(@Body data: Map<String, Any>): IResult<Any>

	/**
	 * Takes two path segments, the room first and then the member uid, with data as the request
	 * body.
	 */
	@POST("api/ms/v1/nimi/virtual/rooms/{room-id}/members/{uid}")
	suspend fun updateRoomMember(
		@Path("room-id") roomId: String,
		@Path("uid") uid: String,
		@Body data: Map<String, Any?>
	): IResult<Any?>

	@POST("/api/ms/v1/nimi/virtual/rooms/{room-id}/admins")
	suspend fun addRoomAdmin(
		@Path("room-id") partyId: String,
		@Body data: Map<String, Any?>
	): IResult<Any?>

	@POST("/api/ms/v1/nimi/virtual/rooms/{room-id}/admins/unlock-fee-quota")
	suspend fun unlockAdminFeeQuota( @Path("room-id") partyId: String): IResult<Any?>

	/**
	 * Both the room id and the member id go into the path, and no body is sent.
	 */
	@DELETE("/api/ms/v1/nimi/virtual/rooms/{room-id}/admins/{member-id}")
	suspend fun removeRoomAdmin(
		@Path("room-id") partyId: String,
		@Path("member-id") memberId: String
	): IResult<Any?>

	/** The room the virtual user [userId] is in now (no data when none). */
	@GET("api/ms/v1/nimi/virtual/users/{user-id}/current-room")
	suspend fun getCurrentRoom(@Path("user-id") userId: String): IResult<PartyRoom>

	@GET("api/ms/v1/nimi/virtual/conversations/{user-id}")
	suspend fun getConversation(
		@Path("user-id") otherVirtualUid: String
	): IResult<ConversationResult>

	@GET("/api/ms/v1/nimi/virtual/ranks/room")
	suspend fun getRoomRank(
		@Query("rank_type") rankType: String
	): IResult<RoomRankList>

	@GET("/api/ms/v1/nimi/virtual/ranks/room-user")
	suspend fun getRoomUserRank(
		@Query("room_id") roomId: String,
		@Query("rank_type") type: String
	): IResult<UserRankList>

	/**
	 * Uses PUT on the same room path that getRoom reads with GET.
	 */
	@PUT("api/ms/v1/nimi/virtual/rooms/{room-id}")
	suspend fun updateRoom(
		@Path("room-id") roomId: String,
		@Body data: Map<String, Any?>
	): IResult<Any?>

	@GET("api/ms/v1/nimi/virtual/rec-room")
	suspend fun getRecommendedRoom(): IResult<RecommendPartyRoom>

	/**
	 * Both the room and the target user are in the path; the response is parsed as a
	 * SharePartyRoomBean.
	 */
	@POST("/api/ms/v1/nimi/virtual/rooms/{room-id}/share/{user-id}")
	suspend fun shareRoom(
		@Path("room-id") partyId: String,
		@Path("user-id") userId: String,
		@Body data: Map<String, Any?>
	): IResult<SharePartyRoomBean>

	@POST("/api/ms/v1/nimi/virtual/red-packet-rain")
	suspend fun sendRedPacketRain(
		@Body data: Map<String, Any?>
	): IResult<Any?>

	@POST("/api/ms/v1/nimi/virtual/red-packet-rain/collect")
	suspend fun collectRedPacket(@Body data: Map<String, Any?>): IResult<Any?>

	@POST("/api/ms/v1/nimi/virtual/red-packet-rain/countdown-msg")
	suspend fun sendRedPacketCountdown(@Body data: Map<String, Any?>): IResult<Any?>

	@POST("/api/ms/v1/nimi/virtual/rooms/{room-id}/sound-effect")
	suspend fun setRoomSoundEffect(
		@Path("room-id") partyId: String,
		@Body data: Map<String, Any?>
	): IResult<Any?>
}
