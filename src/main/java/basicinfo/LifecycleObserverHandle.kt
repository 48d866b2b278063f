/*
 * DisposableEffect cleanup: dispose removes the stored observer from the owner's lifecycle,
 * undoing the registration made when the effect started.
 */
package basicinfo

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.app.setting.basicinfo.BasicInfoObserver

class LifecycleObserverHandle( val owner: LifecycleOwner,  observer: BasicInfoObserver) : DisposableEffectResult{
    val observer: LifecycleObserver = observer

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }

}
