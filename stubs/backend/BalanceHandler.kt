// Stand-in for the backend's coin wallet (app/balance/BalanceApi): each user's coins in memory; gifts, the store
// and verified purchases spend and credit them here.
package backend

class BalanceHandler(val backend: Backend) : Handler {

    private val coins = HashMap<Long, Int>()

    @Synchronized
    fun balanceOf(userId: Long): Int = coins[userId] ?: 0

    @Synchronized
    fun add(userId: Long, amount: Int) {
        coins[userId] = balanceOf(userId) + amount
    }

    /** Takes amount coins, or refuses (code 4001) when the user has fewer. */
    @Synchronized
    fun spend(userId: Long, amount: Int) {
        if (amount > balanceOf(userId)) throw ApiError(4001, "Your gold is not enough.")
        coins[userId] = balanceOf(userId) - amount
    }

    override fun Routes.routes() {
        get("api/ms/v1/nimi/balance") { call -> mapOf("balance" to balanceOf(call.user())) }
    }
}
