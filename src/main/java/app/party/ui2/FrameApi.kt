/*
 * Declares the Retrofit endpoints for the virtual store. Store paths list each resource category,
 * user paths return owned resources per category with a POST to add more, and dress calls act on a
 * resource by its key. Every call is a suspend function, so it must run inside a coroutine. Each
 * call wraps the server reply in IResult.
 */
package app.party.ui2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.feature.store.FrameResource
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Stops Kotlin from writing wildcard generics into the Java signatures that Retrofit reads by
 * reflection, so types such as Map<String, Any> and List<FrameResource> reach the converters as
 * declared.
 */
@JvmSuppressWildcards
interface FrameApi {
    /**
     * The store paths list what can be bought in a category, while the user/resources paths
     * further down return what the user owns in the same categories.
     */
    @GET("api/ms/v1/nimi/virtual/store/rings")
    suspend fun getStoreRings(): IResult<List<FrameResource>>

    @GET("api/ms/v1/nimi/virtual/store/bubbles")
    suspend fun getStoreBubbles(): IResult<List<FrameResource>>

    @GET("api/ms/v1/nimi/virtual/store/frames")
    suspend fun getStoreFrames(): IResult<List<FrameResource>>

    @GET("api/ms/v1/nimi/virtual/store/profile-cards")
    suspend fun getStoreProfileCards(): IResult<List<FrameResource>>

    @GET("api/ms/v1/nimi/virtual/store/entry-effects")
    suspend fun getStoreEntryEffects(): IResult<List<FrameResource>>

    @GET("api/ms/v1/nimi/virtual/store/titles")
    suspend fun getStoreTitles(): IResult<List<FrameResource>>

    @GET("api/ms/v1/nimi/virtual/user/resources/entry-effects")
    suspend fun getUserEntryEffects(): IResult<List<FrameResource>>

    /**
     * Each add call posts a free-form map whose keys and value types are not checked here. They
     * must match what the server expects and what the configured converter can serialize.
     */
    @POST("api/ms/v1/nimi/virtual/user/resources/entry-effects")
    suspend fun addEntryEffectResources(@Body body: Map<String, Any>): IResult<Any>

    @GET("api/ms/v1/nimi/virtual/user/resources/titles")
    suspend fun getUserTitles(): IResult<List<FrameResource>>

    @POST("api/ms/v1/nimi/virtual/user/resources/titles")
    suspend fun addTitleResources(@Body body: Map<String, Any>): IResult<Any>

    @GET("api/ms/v1/nimi/virtual/user/resources/profile-cards")
    suspend fun getUserProfileCards(): IResult<List<FrameResource>>

    @POST("api/ms/v1/nimi/virtual/user/resources/profile-cards")
    suspend fun addProfileCardResources(@Body body: Map<String, Any>): IResult<Any>

    @GET("api/ms/v1/nimi/virtual/user/resources/frames")
    suspend fun getUserFrames(): IResult<List<FrameResource>>

    @POST("api/ms/v1/nimi/virtual/user/resources/frames")
    suspend fun addFrameResources(@Body body: Map<String, Any>): IResult<Any>

    @GET("api/ms/v1/nimi/virtual/user/resources/bubbles")
    suspend fun getUserBubbles(): IResult<List<FrameResource>>

    @POST("api/ms/v1/nimi/virtual/user/resources/bubbles")
    suspend fun addBubbleResources(@Body body: Map<String, Any>): IResult<Any>

    @GET("api/ms/v1/nimi/virtual/user/resources/rings")
    suspend fun getUserRings(): IResult<List<FrameResource>>

    @POST("api/ms/v1/nimi/virtual/user/resources/rings")
    suspend fun addRingResources(@Body body: Map<String, Any>): IResult<Any>

    @GET("api/ms/v1/nimi/virtual/user/resources/party-backgrounds")
    suspend fun getUserPartyBackgrounds(): IResult<List<FrameResource>>

    @POST("api/ms/v1/nimi/virtual/user/resources/party-background")
    suspend fun addPartyBackgroundResource(@Body body: Map<String, Any>): IResult<Any>

    @GET("api/ms/v1/nimi/virtual/store/party-backgrounds")
    suspend fun getStorePartyBackgrounds(): IResult<List<FrameResource>>

    /**
     * The {resource-key} placeholder and the @Path argument use the same text. Keep them identical
     * when renaming either.
     */
    @PUT("api/ms/v1/nimi/virtual/user/dresses/{resource-key}")
    suspend fun updateDress(@Path("resource-key") resourceKey: String): IResult<Any>

    /**
     * Uses the same path and key as updateDress; only the HTTP verb differs.
     */
    @DELETE("api/ms/v1/nimi/virtual/user/dresses/{resource-key}")
    suspend fun deleteDress(@Path("resource-key") resourceKey: String): IResult<Any>

    /**
     * These frame calls use the dress/frames path, separate from the dresses path above, and
     * follow the same placeholder naming rule.
     */
    @PUT("api/ms/v1/nimi/virtual/user/dress/frames/{resource-key}")
    suspend fun updateDressFrame(@Path("resource-key") resourceKey: String): IResult<Any>

    @DELETE("api/ms/v1/nimi/virtual/user/dress/frames/{resource-key}")
    suspend fun deleteDressFrame(@Path("resource-key") resourceKey: String): IResult<Any>
}
