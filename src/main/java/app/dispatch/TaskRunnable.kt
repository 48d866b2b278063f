/*
 * Packages one of three deferred actions as a Runnable: kind picks the branch when run, and target
 * and argument are cast to that branch's types, so a mismatched pair throws ClassCastException.
 */
package app.dispatch

import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout
import com.inmobi.media.D5
import guard.ExceptionGuard

class TaskRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    // kind selects which action runs with the captured target and argument
    override fun run() {
        when (kind) {
            0 -> {
                target as PurchaseHistoryQuerier
                val earlier = argument as Runnable

                // Skipped while the guard reports this class as disabled
                if (ExceptionGuard.isDisabled(
                        PurchaseHistoryQuerier::class.java
                    )
                ) {
                    return
                }
                try {
                    // Passes a copy of purchaseHistories, so later changes to the querier's list
                    // don't reach the list this call receives; any Throwable here goes to the
                    // guard rather than the caller.
                    target.queryPurchaseHistory(
                        ArrayList(
                            target.purchaseHistories
                        ), earlier
                    )
                } catch (e: Throwable) {
                    ExceptionGuard.handleError(
                        PurchaseHistoryQuerier::class.java, e
                    )
                }
            }
            1 -> {
                target as EaseChatMessageListLayout
                EaseChatMessageListLayout.l(
                    target, argument as String
                )
            }
            else -> {
                // Any kind other than 0 or 1 lands here, expecting a Map target and a String
                // argument.
                target as Map<*, *>
                D5.a(target, argument as String)
            }
        }
    }
}
