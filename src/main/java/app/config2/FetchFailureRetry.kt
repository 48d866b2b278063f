/*
 * Failure handler for user-config fetches: posts SecondCounterRunnable to the main looper after
 * 1000 ms while updateRetryCount is below 3.
 */
package app.config2

import android.os.Handler
import android.os.Looper
import com.zenretix.nearby.network.LitNetError

val fetchFailureRetry: (LitNetError) -> Unit = {
    if (ConfigModel.updateRetryCount < 3) {
        Handler(Looper.getMainLooper()).postDelayed(
            SecondCounterRunnable(),
            1000
        )
    }
}
