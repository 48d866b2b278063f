/*
 * Factory function that builds BalanceApi from the shared Retrofit instance and serves as
 * AccountManager's lazy initializer.
 */
package app.balance

import app.net.ApiHolder

class BalanceServiceProvider private constructor() : () -> BalanceApi {
    override fun invoke(): BalanceApi = ApiHolder.api.create(BalanceApi::class.java)

    companion object {
        val instance = BalanceServiceProvider()
    }
}
