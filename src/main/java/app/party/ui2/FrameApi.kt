package app.party.ui2

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.feature.store.FrameResource
import l00.a_2
import l00.b_2
import l00.f_2
import l00.o_2
import l00.p_2
import l00.s_2

/**
 * Store paths list items on offer, and user/resources paths list or add items the user holds.
 * Every list call returns FrameResource, so one model covers all categories.
 */
interface FrameApi {
    /**
     * List calls take no paging or filter arguments, so each reply carries the whole category.
     */
    @f_2("api/ms/v1/nimi/virtual/store/rings")
    suspend fun getStoreRings(): IResult<List<FrameResource>>

    @f_2("api/ms/v1/nimi/virtual/store/bubbles")
    suspend fun getStoreBubbles(): IResult<List<FrameResource>>

    @f_2("api/ms/v1/nimi/virtual/store/frames")
    suspend fun getStoreFrames(): IResult<List<FrameResource>>

    @f_2("api/ms/v1/nimi/virtual/store/profile-cards")
    suspend fun getStoreProfileCards(): IResult<List<FrameResource>>

    @f_2("api/ms/v1/nimi/virtual/store/entry-effects")
    suspend fun getStoreEntryEffects(): IResult<List<FrameResource>>

    @f_2("api/ms/v1/nimi/virtual/store/titles")
    suspend fun getStoreTitles(): IResult<List<FrameResource>>

    @f_2("api/ms/v1/nimi/virtual/user/resources/entry-effects")
    suspend fun getUserEntryEffects(): IResult<List<FrameResource>>

    /**
     * The body is an untyped map, so its keys are not checked at compile time. The reply is
     * IResult<Any> and carries no typed payload.
     */
    @o_2("api/ms/v1/nimi/virtual/user/resources/entry-effects")
    suspend fun addEntryEffectResources(@a_2 body: Map<String, Any>): IResult<Any>

    @f_2("api/ms/v1/nimi/virtual/user/resources/titles")
    suspend fun getUserTitles(): IResult<List<FrameResource>>

    @o_2("api/ms/v1/nimi/virtual/user/resources/titles")
    suspend fun addTitleResources(@a_2 body: Map<String, Any>): IResult<Any>

    @f_2("api/ms/v1/nimi/virtual/user/resources/profile-cards")
    suspend fun getUserProfileCards(): IResult<List<FrameResource>>

    @o_2("api/ms/v1/nimi/virtual/user/resources/profile-cards")
    suspend fun addProfileCardResources(@a_2 body: Map<String, Any>): IResult<Any>

    @f_2("api/ms/v1/nimi/virtual/user/resources/frames")
    suspend fun getUserFrames(): IResult<List<FrameResource>>

    @o_2("api/ms/v1/nimi/virtual/user/resources/frames")
    suspend fun addFrameResources(@a_2 body: Map<String, Any>): IResult<Any>

    @f_2("api/ms/v1/nimi/virtual/user/resources/bubbles")
    suspend fun getUserBubbles(): IResult<List<FrameResource>>

    @o_2("api/ms/v1/nimi/virtual/user/resources/bubbles")
    suspend fun addBubbleResources(@a_2 body: Map<String, Any>): IResult<Any>

    @f_2("api/ms/v1/nimi/virtual/user/resources/rings")
    suspend fun getUserRings(): IResult<List<FrameResource>>

    @o_2("api/ms/v1/nimi/virtual/user/resources/rings")
    suspend fun addRingResources(@a_2 body: Map<String, Any>): IResult<Any>

    @f_2("api/ms/v1/nimi/virtual/user/resources/party-backgrounds")
    suspend fun getUserPartyBackgrounds(): IResult<List<FrameResource>>

    @o_2("api/ms/v1/nimi/virtual/user/resources/party-background")
    suspend fun addPartyBackgroundResource(@a_2 body: Map<String, Any>): IResult<Any>

    @f_2("api/ms/v1/nimi/virtual/store/party-backgrounds")
    suspend fun getStorePartyBackgrounds(): IResult<List<FrameResource>>

    /**
     * The {resource-key} placeholder and the s_2 argument use the same text. Keep them identical
     * when renaming either.
     */
    @p_2("api/ms/v1/nimi/virtual/user/dresses/{resource-key}")
    suspend fun updateDress(@s_2("resource-key") resourceKey: String): IResult<Any>

    @b_2("api/ms/v1/nimi/virtual/user/dresses/{resource-key}")
    suspend fun deleteDress(@s_2("resource-key") resourceKey: String): IResult<Any>

    /**
     * Frames use their own dress/frames path, with singular dress, apart from the dresses path
     * above.
     */
    @p_2("api/ms/v1/nimi/virtual/user/dress/frames/{resource-key}")
    suspend fun updateDressFrame(@s_2("resource-key") resourceKey: String): IResult<Any>

    @b_2("api/ms/v1/nimi/virtual/user/dress/frames/{resource-key}")
    suspend fun deleteDressFrame(@s_2("resource-key") resourceKey: String): IResult<Any>
}
