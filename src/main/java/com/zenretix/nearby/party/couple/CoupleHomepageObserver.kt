/*
 * On each resume, reloads the couple homepage for the userId given at construction by launching
 * CoupleHomepageLoadBlock, with CoupleHomepageLoadSuccess as the handler and null as the third
 * argument. A null view model makes every resume a no-op.
 */
package com.zenretix.nearby.party.couple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import couplehome.CoupleHomepageViewModel

internal class CoupleHomepageObserver(
    val viewModel: CoupleHomepageViewModel?,
    val userId: String
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel?.let { t ->
                t.launchRequest(
                    couplehome.CoupleHomepageLoadBlock(t, userId, null),
                    couplehome.CoupleHomepageLoadSuccess(t),
                    null
                )
            }
        }
    }
}
