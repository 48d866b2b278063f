package app.tasks3

import com.zenretix.nearby.party.commercial.gift.play.GiftPlayDialog
import com.zenretix.nearby.party.commercial.gift.play.GiftPlayer
import syncguard.SyncGuard

/**
 * mArgument must be a GiftPlayDialog for onFinished and a ContextScheduler for execute. Otherwise
 * the cast throws.
 */
class SharedCallback(
    val mArgument: Any
) : GiftPlayer.PlayEndCallback, SyncGuard.GuardedWork {

    override fun onFinished() {
        val dialog = mArgument as GiftPlayDialog
        // finishPlay is skipped once the dialog is no longer visible.
        if (dialog.isVisible) {
            dialog.finishPlay()
        }
    }

    override fun execute(): Any? {
        val holder = mArgument as ContextScheduler
        for (entry in holder.store.loadActiveContexts()) {
            holder.scheduler.schedule(entry, 1)
        }
        return null
    }
}
