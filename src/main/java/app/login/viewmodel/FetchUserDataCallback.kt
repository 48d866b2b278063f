/*
 * Receives the Graph API name lookup and then starts the server login through the view model's
 * requestWithResult. It pairs FacebookLoginAction with FacebookLoginSuccessCallback and
 * FacebookLoginFailCallback. A present name becomes the nickname. A null object, a missing name or
 * an exception while reading it all lead to an empty nickname, so the login request is made in
 * every path.
 */
package app.login.viewmodel

import android.util.Log
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import org.json.JSONObject

internal class FetchUserDataCallback(
    private val model: LoginViewModel,
    private val token: AccessToken
) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(jsonObj: JSONObject?, response: GraphResponse?) {
        // All three branches share this one failure handler object.
        val onFacebookError = FacebookLoginFailCallback
        try {
            if (jsonObj != null && jsonObj.has("name")) {
                model.requestWithResult(
                    FacebookLoginAction(model, token.token)::invokeSuspend,
                    FacebookLoginSuccessCallback(model, jsonObj.getString("name").orEmpty()),
                    onFacebookError
                )
            } else {
                model.requestWithResult(
                    FacebookLoginAction(model, token.token)::invokeSuspend,
                    FacebookLoginSuccessCallback(model, ""),
                    onFacebookError
                )
            }
        } catch (e: Exception) {
            Log.e("LoginViewModel", "facebook failed to fetch user data: ${e.message.orEmpty()}")
            model.requestWithResult(
                FacebookLoginAction(model, token.token)::invokeSuspend,
                FacebookLoginSuccessCallback(model, ""),
                onFacebookError
            )
        }
    }
}
