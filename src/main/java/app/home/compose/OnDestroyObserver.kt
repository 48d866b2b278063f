/*
 * Watches a lifecycle and, on ON_DESTROY, removes the given reward ad listener from
 * RewardAdController with false; every other event is ignored.
 */
package app.home.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.RewardAdController
import app.ads.RewardAdManager

class OnDestroyObserver(val target: RewardAdManager.RewardAdListener): LifecycleEventObserver{
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY){
            RewardAdController.removeAdListener(target, false)
        }
    }
}
