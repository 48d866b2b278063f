/*
 * Carries a success flag, plus a code that defaults to zero and an optional message.
 */
package com.zenretix.nearby.party.dialogs.viewmodels

import com.zenretix.nearby.core.platform.BaseBean

data class UnlockQuotaResult(
    var isSuccess: Boolean,
    var code: Int = 0,
    var message: String? = null
): BaseBean
