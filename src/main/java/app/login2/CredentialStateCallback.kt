/*
 * Logs whether clearing the stored credential state succeeded or failed, under the "LoginModel"
 * tag, and offers a static guard that throws IllegalStateException when a condition is false.
 */
package app.login2

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException
import app.files.AppLog

class CredentialStateCallback:CredentialManagerCallback<Void?, ClearCredentialException>{
    companion object{
        @JvmStatic
        fun checkState(expression:Boolean,errorMessageTemplate:String,vararg errorMessageArgs:Any?): Unit {
            if (!expression) {
                // The template is filled with String.format, so its placeholders must match the
                // count and types of errorMessageArgs.
                throw IllegalStateException(java.lang.String.format(errorMessageTemplate, *errorMessageArgs))
            }
        }
    }

    override fun onError(e: ClearCredentialException) {
        AppLog.logMessage("LoginModel", "Credential state cleared error: ${e.message}")
    }

    override fun onResult(result: Void?) {
        AppLog.logMessage("LoginModel", "Credential state cleared")
    }
}
