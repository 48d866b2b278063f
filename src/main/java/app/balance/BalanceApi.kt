/*
 * Retrofit endpoint that returns the balance wrapped in an IResult.
 */
package app.balance

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.commercial.BalanceInfo
import retrofit2.http.GET

interface BalanceApi {
    @GET("api/ms/v1/nimi/balance")
    suspend fun fetchBalance(): IResult<BalanceInfo>
}
