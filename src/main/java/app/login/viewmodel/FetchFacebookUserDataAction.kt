/*
 * Starts an asynchronous Graph API me request for the access token and asks only for the name
 * field. FetchUserDataCallback gets the result and goes on to the server login.
 */
package app.login.viewmodel

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

internal class FetchFacebookUserDataAction(
    private val accessToken: AccessToken,
    private val model: LoginViewModel
) {
    fun invokeSuspend() {
        GraphRequest.newMeRequest(accessToken, FetchUserDataCallback(model, accessToken)).run {
            parameters = Bundle().apply { putString("fields", "name") }
            executeAsync()
        }
    }
}
