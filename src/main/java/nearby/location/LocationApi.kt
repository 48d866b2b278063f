/*
 * Declares Retrofit endpoints that post a user's location, a cold-start sync and a log upload;
 * each takes a free-form map as the JSON body and returns a Call that still has to be executed or
 * enqueued.
 */
package nearby.location

import com.zenretix.nearby.network.IResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

@JvmSuppressWildcards
interface LocationApi {
    @POST("api/ms/v1/nimi/users/{user-id}/location")
    fun updateUserLocation(@Path("user-id") userId: Long, @Body body: Map<String, Any>): Call<IResult<Any>>

    @POST("api/ms/v1/nimi/cold-start/sync")
    fun syncColdStart(@Body body: Map<String, Any>): Call<IResult<Any>>

    @POST("api/ms/v1/nimi/logs/upload")
    fun uploadLogs(@Body body: Map<String, Any>): Call<IResult<Any>>
}
