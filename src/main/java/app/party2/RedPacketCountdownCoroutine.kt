/*
 * Counts packet timers down once a second and returns when no items remain, or at once if none
 * existed at the start. Each pass walks countdownFlow alongside packetListState.items. An expired
 * timer is removed from both lists at the same index, then grabCount and packetCount are
 * refreshed. Every other timer loses 1000 ms.
 */
package app.party2

import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

public suspend fun redPacketCountdownCoroutine(viewModel: RedPacketRainViewModel) {
    if (viewModel.packetListState.value.items.size > 0) {
        var millisInFuture = 1000L
        delay(millisInFuture)
        while (true) {
            val iterator = viewModel.countdownFlow.listIterator()
            while (iterator.hasNext()) {
                val liveData = iterator.next()
                // A timer at or below zero has expired. For example, a timer at 2000 reaches 0
                // after two ticks and is removed on the third.
                if (liveData.value <= 0L) {
                    viewModel.packetListState.update {
                        it.copy().apply {
                            currentPosition =
                                (currentPosition - 1).coerceAtLeast(0)
                            items.removeAt(iterator.previousIndex())
                        }
                    }
                    iterator.remove()
                    viewModel.grabCount.value = viewModel.packetListState.value.currentPosition
                    viewModel.packetCount.value = viewModel.packetListState.value.items.size
                } else {
                    liveData.value = liveData.value - millisInFuture
                }
            }
            if (viewModel.packetListState.value.items.size <= 0) {
                return
            }
            delay(millisInFuture)
        }
    }
}
