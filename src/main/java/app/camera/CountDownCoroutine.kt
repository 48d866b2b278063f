/*
 * Runs a countdown as a cold flow that emits total down to 0, waiting one interval before each
 * value, and passes start, tick, finish and error events to the callbacks. The LifecycleOwner
 * extension launches it in lifecycleScope, so it is cancelled when the owner is destroyed. It also
 * returns the Job, so callers can cancel it earlier.
 */
package app.camera

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class CountDownCoroutine(
    private val total: Int,
    private val countDownInterval: Long,
    private val onStart: (CoroutineScope) -> Unit,
    private val onFinish: () -> Unit,
    private val onError: (String) -> Unit,
    private val onTick: (Int) -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        flow {
            // 比正常情况多执行一次
            for (i in total downTo 0) {
                // With total 3 this emits 3, 2, 1, 0, so the ticks land after one to four
                // intervals; a negative total emits nothing.
                delay(countDownInterval)
                emit(i)
            }
        }.onStart {
            onStart.invoke(scope)
        }.onCompletion {
            // This sits before catch, so onFinish runs even when the flow fails or is cancelled,
            // and it runs ahead of onError.
            onFinish.invoke()
        }.catch { throwable ->
            onError.invoke(
                throwable.message ?: "countDown 出现未知错误"
            )
        }.collect { i ->
            onTick.invoke(i)
        }
    }

}

/**
 * Counts down from total to 0, one tick each interval, on this owner's lifecycle scope.
 */
fun LifecycleOwner.countDown(
    total: Int,
    interval: Long,
    start: (CoroutineScope) -> Unit,
    end: () -> Unit,
    next: (Int) -> Unit,
    error: (String) -> Unit
): Job = lifecycleScope.launch { CountDownCoroutine(total, interval, start, end, error, next)(this) }
