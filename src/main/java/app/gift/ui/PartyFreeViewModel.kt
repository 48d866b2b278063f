package app.gift.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.balance.AccountManager
import app.net.launchRequest
import com.zenretix.nearby.network.LitNetError
import app.net.ApiHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The daily room-entry reward: [coins] is what the enter answer offered; [claim] asks the server
 * for it. The server credits the wallet, so success only reloads the balance and reports the coins
 * on [claimed]; a refusal (already taken today, network) goes to [error].
 */
class PartyFreeViewModel : ViewModel() {

    /** Coins offered by the room's enter answer (the dialog's "count" argument). */
    var coins: Int = 0

    /** Room the reward is claimed in, sent along with the claim. */
    var roomId: String? = null

    /** True while a claim is on its way; a second tap then does nothing. */
    var claiming by mutableStateOf(false)
        private set

    private val claimedFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val claimed: SharedFlow<Int> = claimedFlow

    private val errorFlow = MutableSharedFlow<LitNetError>(extraBufferCapacity = 1)
    val error: SharedFlow<LitNetError> = errorFlow

    fun claim() {
        if (claiming) return
        claiming = true
        val body = mapOf<String, Any>("room_id" to (roomId ?: ""))
        viewModelScope.launchRequest(
            { ApiHolder.api.create(GiftApi::class.java).claimDailyEnterReward(body) },
            {
                claiming = false
                AccountManager.loadBalance()
                claimedFlow.tryEmit(coins)
            },
            {
                claiming = false
                errorFlow.tryEmit(it)
            }
        )
    }
}
