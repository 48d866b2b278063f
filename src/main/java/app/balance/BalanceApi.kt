package app.balance

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.commercial.BalanceInfo

/**
 * This is a suspend call, so it has to run inside a coroutine like launchRequest's job.
 */
interface BalanceApi {
    @l00.f_2("api/ms/v1/nimi/balance")
    suspend fun fetchBalance(): IResult<BalanceInfo>
}
