/*
 * Robolectric shadow for CredentialManager on API 34 and up: every getCredential call succeeds at
 * once with a Google ID-token credential for one fixed account. A test opts in through
 * @Config(shadows) and sets idToken before the app asks.
 */
package app.login2

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

/** Test shadow: the device's credential provider, answering each request with a Google account's ID token ([idToken]). */
@Implements(value = CredentialManager::class, minSdk = 34)
class GoogleCredentials {
    companion object {
        var idToken = ""
    }

    @Implementation
    protected fun getCredential(context: Context, request: GetCredentialRequest, signal: CancellationSignal?, executor: Executor,
                                callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>) {
        val account = GoogleIdTokenCredential.Builder().setId("ada@example.com").setIdToken(idToken).setDisplayName("Ada").build()
        // The request and cancellation signal are not read; the result is delivered on the
        // caller's executor, not inline.
        executor.execute { callback.onResult(GetCredentialResponse(Credential(account.type, account.data))) }
    }
}
