/*
 * Keeps the signed-in user's balance in one shared LiveData. It first shows a per-user cached JSON
 * copy, then refreshes over the network. A successful fetch overwrites both the LiveData and the
 * cache, while addBalance changes only the in-memory value. Creating the object also registers a
 * payment listener that stays subscribed for the whole process.
 */
package app.balance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.dialogs.firstrecharge.GooglePaymentManager
import app.files.JsonUtils
import app.files.KvStore
import app.login2.UserSession
import app.net.launchRequest
import com.zenretix.nearby.party.commercial.BalanceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object AccountManager {
    val balanceLiveData = MutableLiveData<BalanceInfo>()
    /**
     * The provider is the lazy initializer, so the Retrofit service is created on the first fetch
     * rather than when the object loads.
     */
    private val balanceService by lazy(BalanceServiceProvider.instance)

    init {
        // React to payment events for the whole app lifetime
        GooglePaymentManager.payEvent.observeForever(Observer(PayStatusListener.instance))
    }

    fun loadBalance() {
        if (!UserSession.isLoggedIn2()) return
        // The key includes the user id, so different accounts on one device keep separate cached
        // balances.
        val cacheKey = "nimi_account_info_" + UserSession.userInfo.user_id

        // Show the cached balance until the request returns
        if (balanceLiveData.value == null) {
            KvStore.ensureInitialized()
            val cached = KvStore.store.getString(cacheKey, "")
            if (cached.length > 0) {
                balanceLiveData.value = JsonUtils.gson.fromJson(cached, BalanceInfo::class.java)
            }
        }

        CoroutineScope(Dispatchers.IO).launchRequest(
            {
                balanceService.fetchBalance()
            },
            onSuccess = { result ->
                balanceLiveData.value = result
                KvStore.putString(cacheKey, JsonUtils.toJson(result))
            },
            null
        )
    }

    fun addBalance(delta: Int) {
        val current = balanceLiveData.value ?: BalanceInfo()
        // When nothing has loaded yet, the delta is applied to a default BalanceInfo.
        balanceLiveData.value = current.copy(balance = current.balance + delta)
    }
}
