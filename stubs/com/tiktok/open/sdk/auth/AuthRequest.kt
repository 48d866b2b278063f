// Stand-in for the TikTok OpenSDK auth request (not served): the request's fields and the two values its authorize step sends.
package com.tiktok.open.sdk.auth

import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest

class AuthRequest(
    @JvmField val clientKey: String,
    @JvmField val scope: String,
    @JvmField val redirectUri: String,
    @JvmField val codeVerifier: String,
    @JvmField val autoAuthDisabled: Boolean,
    @JvmField val state: String?,
    @JvmField val language: String?,
) {
    /** The "params type" of an authorization request. */
    @JvmField val type: Int = 1

    fun validate(): Boolean = clientKey.isNotEmpty() && scope.isNotEmpty() && redirectUri.isNotEmpty()
}

object AuthUtils {
    /** PKCE S256: the base64url (unpadded) SHA-256 of the verifier. */
    @JvmStatic
    fun codeChallenge(codeVerifier: String): String =
        Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII)),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )

    /** Lower-case hex MD5 of a signing certificate. */
    @JvmStatic
    fun fingerprint(signature: Signature): String =
        MessageDigest.getInstance("MD5").digest(signature.toByteArray()).joinToString("") { "%02x".format(it) }
}
