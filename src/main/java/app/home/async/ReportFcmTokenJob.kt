/*
 * Uploads an FCM token through the home view model's API inside its exponential backoff retry
 * helper.
 */
package app.home.async

import com.zenretix.nearby.app.home.viewmodels.HomeViewModel

class ReportFcmTokenJob(
    private val viewModel: HomeViewModel,
    private val fcmToken: String
) {

    /**
     * The arguments 3, 1000L and 2.0 are the backoff settings handed to the retry helper.
     */
    suspend fun run() =
        viewModel.retryWithExponentialBackoff(
            3,
            1000L,
            2.0,
            {
                // The token is sent as a one-entry map under the key fcm_token.
                viewModel.api.uploadFcmToken(
                    mapOf("fcm_token" to fcmToken)
                )
            }
        )
}
