package app.camera

import kotlinx.coroutines.CoroutineScope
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
                // The delay comes before each emit. With total = 3, ticks 3, 2, 1 and 0 arrive
                // after one, two, three and four intervals.
                delay(countDownInterval)
                emit(i)
            }
        }.onStart {
            onStart.invoke(scope)
        }.onCompletion {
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
