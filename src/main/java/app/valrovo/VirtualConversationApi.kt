/*
 * Declares a Retrofit POST whose reply maps conversation ids to UserInfo.
 */
package app.valrovo

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.IResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Map<String, Any> free of wildcards in the signature Retrofit reads.
 */
@JvmSuppressWildcards
interface VirtualConversationApi {
    @POST("api/ms/v1/nimi/virtual/conversations")
    suspend fun fetchVirtualUserInfos(@Body params: Map<String, Any>): IResult<Map<String, UserInfo>>
}
