/*
 * Declares one Retrofit POST to the token-refresh path. It sends a map body plus a device-id query
 * value and returns a Call wrapping IResult<JwtToken>.
 */
package app.auth.network

import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.network.IResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

@JvmSuppressWildcards
interface TokenRefreshApi {
    @POST("api/ms/v1/nimi/token-refresh")
    fun refreshToken(
        @Body data: Map<String, Any?>,
        @Query("device-id") deviceId: String
    ): Call<IResult<JwtToken>>
}
