/*
 * Carries one integer balance, zero by default, as a BaseBean.
 */
package com.zenretix.nearby.party.commercial

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 余额信息
 */
data class BalanceInfo(

    /**
     * 余额
     */
    var balance: Int = 0
) : BaseBean {

    override fun toString(): String {
        return "BalanceInfo(balance=$balance)"
    }

    override fun hashCode(): Int {
        return balance.hashCode()
    }

    /**
     * Equality, like hashCode, looks only at balance, so equal objects always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceInfo) return false
        return balance == other.balance
    }


}
