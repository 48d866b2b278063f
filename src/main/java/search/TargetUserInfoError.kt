/*
 * Handles a failed profile lookup by logging the error's message under the SearchViewModel tag.
 */
package search

import com.zenretix.nearby.network.LitNetError
import app.analytics.ErrorLogger

object TargetUserInfoError : (LitNetError) -> Unit {

    override fun invoke(e: LitNetError) {
        ErrorLogger.log("getTargetUserInfo error: ", e.message, "SearchViewModel")
    }
}
