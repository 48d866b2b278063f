/*
 * Retrofit endpoints for settings: the home settings come back as a raw Call to enqueue, while the
 * user config is read and updated through suspend calls that return IResult.
 */
package app.config2

import com.zenretix.nearby.app.login.entity.UserConfigBean
import com.zenretix.nearby.network.IResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

@JvmSuppressWildcards
interface ConfigApi {
    @GET("api/ms/v1/nimi/home/settings")
    fun fetchHomeSettings(): Call<String>

    @GET("api/ms/v1/nimi/user/config")
    suspend fun fetchUserConfig(): IResult<UserConfigBean>

    @PUT("api/ms/v1/nimi/user/config")
    suspend fun updateUserConfig(@Body data: Map<String, Any>): IResult<Any>
}
