/*
 * Checks that fetching an id stores it in the manager's key-value storage and that the API's
 * shared OkHttp client then sends that id in the X-DFPID header. The test resets the singleton's
 * id and fetch flag, gives it an environment and a token provider, and clears the stored entry. It
 * then starts the fetch and polls storage until the entry appears. Only after that does it send a
 * request to the backend rule's server and read the header back.
 */
package com.daldetec.liteye

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config3.ClientConfig
import app.net.ApiHolder
import backend.BackendRule
import eyetoken.DeviceEyeTokenProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A14: the device's detect data gets an id from the Eye service; it is kept and sent on every API request. */
@RunWith(AndroidJUnit4::class)
class EyeIdManagerTest {
    @get:Rule
    val rule = BackendRule()

    @Test
    fun fetchedIdIsStoredAndSentWithRequests() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // InstanceHolder.instance is reached statically, so earlier tests can leave an id or a
        // raised fetch flag on it. Nulling dfpId and clearing fetching makes this fetch start from
        // scratch.
        val eye = EyeIdManager.InstanceHolder.instance.apply {
            dfpId = null
            fetching = false
            // as UserSession.onLoginSuccess sets them
            environment = ClientConfig(app)
            tokenProvider = DeviceEyeTokenProvider(app)
        }
        // Removing the entry makes the wait below end only on a write made by this fetch, not on a
        // value left in storage.
        eye.storage!!.remove("eye_id")
        eye.fetchEyeToken()
        // Polls every 20 ms for at most 10 s. It waits for the stored entry rather than assuming
        // the fetch is done when fetchEyeToken returns.
        val deadline = System.currentTimeMillis() + 10_000
        while (eye.storage!!.getString("eye_id", "").isNullOrEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val id = eye.dfpId!!
        // contains, not equals: the check only needs the stored string to hold the id somewhere
        // within it.
        assertTrue(eye.storage!!.getString("eye_id", "")!!.contains(id))

        val client = ApiHolder.api.callFactory() as OkHttpClient
        // Response.request is the request as it went out after the client's interceptors, so a
        // header added there shows up on it.
        val sent = client.newCall(Request.Builder().url(rule.url + "api/ms/v1/nimi/balance").build()).execute().use { it.request }
        assertEquals(id, sent.header("X-DFPID"))
    }
}
