/*
 * Suspend step that uploads a push token through homeService.registerDeviceToken as a single
 * fcm_token entry and returns the untyped result.
 */
package app.login.viewmodel

import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

class SendFcmTokenUploadCoroutine(
    private val viewModel: LoginViewModel,
    private val fcmToken: String
) {

    suspend fun invokeSuspend(): Any? {
        return viewModel.homeService.registerDeviceToken(
            mapOf(
                "fcm_token" to fcmToken
            )
        )
    }
}
