/*
 * Asks Credential Manager to prepare the given get request for this activity ahead of time. Any
 * exception is logged under "LoginModel" and not rethrown.
 */
package app.login2

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import com.zenretix.nearby.compat.BaseActivity
import app.analytics.ErrorLogger

suspend fun BaseActivity.prepareGetCredentialCoroutine(request: GetCredentialRequest) {
    try {
        CredentialManager.create(this).prepareGetCredential(request)
    } catch (e: Exception) {
        ErrorLogger.log("prepareGetCredential error: ", e.message, "LoginModel")
    }
}
