/*
 * Wraps a lifecycle owner and its observer as a Compose disposable-effect result, so disposing the
 * effect removes that observer from the owner's lifecycle.
 */
package app.dialogs.firstrecharge

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 处理 onDispose：
 * 移除生命周期观察者，防止内存泄漏
 */
class LifecycleObserverHandle(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
