/*
 * Runnable that parses the error message as JSON into UserSession.blockInfo and then posts the
 * code and message through UserSession.postError, so blockInfo is already set when the error is
 * posted.
 */
package app.login.viewmodel

import com.google.gson.Gson
import com.zenretix.nearby.app.login.entity.BlockAccountInfo
import app.login2.UserSession
import com.zenretix.nearby.network.LitNetError
import kotlinx.coroutines.CoroutineScope

class BlockAccountErrorRunnable(
    private val scope: CoroutineScope,
    private val error: LitNetError
) : Runnable {

    override fun run() {
        UserSession.blockInfo = Gson().fromJson<BlockAccountInfo>(
            error.message,
            BlockAccountInfo::class.java
        )
        UserSession.postError(error.code, error.message)
    }
}
