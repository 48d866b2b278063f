/*
 * Retrofit API for sending virtual profile changes to the server.
 */
package party.profile.ui

import com.zenretix.nearby.network.IResult
import retrofit2.http.Body
import retrofit2.http.PUT

interface VirtualProfileApi {
    @PUT("api/ms/v1/nimi/virtual/user/profile")
    suspend fun updateProfile(
        @Body data: Map<String, @JvmSuppressWildcards Any>
    ): IResult<Any?>
}
