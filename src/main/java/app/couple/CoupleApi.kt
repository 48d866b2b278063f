package app.couple

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.couple.entity.CoupleHomeInfo
import com.zenretix.nearby.party.couple.entity.RequestCoupleResultInfoBean
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit interface for couples: homepages, couple requests, the worn ring and break-up.
 */
interface CoupleApi {
    @GET("api/ms/v1/nimi/virtual/couples/{user-id}/homepage")
    suspend fun getCoupleHomepage(@Path("user-id") userId: String): IResult<CoupleHomeInfo>

    /** The homepage of a user without a partner, as a couple preview. */
    @GET("api/ms/v1/nimi/virtual/couples/{user-id}/single-homepage")
    suspend fun getSingleHomepage(@Path("user-id") userId: String): IResult<CoupleHomeInfo>

    /** Accepts or rejects a request: {"is_accepted": Boolean}. */
    @PUT("api/ms/v1/nimi/virtual/couples/requests/{request-id}")
    suspend fun requestCouple(@Path("request-id") requestId: Long, @Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @GET("api/ms/v1/nimi/virtual/couples/requests/{request-id}")
    suspend fun getCoupleRequestResult(@Path("request-id") requestId: String): IResult<RequestCoupleResultInfoBean>

    @PUT("api/ms/v1/nimi/virtual/couples/rings/{ring-key}")
    suspend fun updateCoupleRing(@Path("ring-key") ringKey: String): IResult<Any>

    /** Breaks up with the given partner. */
    @DELETE("api/ms/v1/nimi/virtual/couples/{user-id}")
    suspend fun deleteCouple(@Path("user-id") userId: Long): IResult<Any>
}
