/*
 * Shows a column of sign-in rows, one per comma-separated code in the "login_settings.enableLogin"
 * setting, and picks each row's icon, label and tap action from that code. A tap sends a click
 * event and a VPN/proxy event, then opens the Google or Facebook dialog fragment or starts a
 * TikTok authorization. For TikTok, a random 32-character token is saved to KvStore and used to
 * build an AuthRequest. If either auth checker reports isAuthorized, that app's authorize activity
 * is started with the request in intent extras. Otherwise a custom tab opens a web authorize URL
 * carrying the request, the app identity and the signing certificate fingerprints.
 */
package app.autoscroll

import analyse.EventBuilder
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import app.config2.SettingsReader
import app.di.AppState
import app.files.DialogUtils
import app.files.KvStore
import app.login2.FacebookLoginFragment
import app.login2.GoogleLoginFragment
import app.network.NetworkChecker
import app.ui.composed.ClickModifierUtils
import com.zenretix.app.R
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.AuthUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.authcheck.AppAuthChecker
import app.authcheck.MusicallyAuthChecker
import app.authcheck.TrillAuthChecker
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Random

/**
 * Codes other than "FB", "GO" and "TT" still get a row with the Google icon and label, but tapping
 * that row only sends the two events.
 */
@Composable
fun LoginButtons() {
    Column(
        Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Read on each composition. The default gives three rows in the order Facebook, Google,
        // TikTok. An empty setting splits into one blank code, which yields one Google-styled row
        // that does nothing.
        val LOGIN = SettingsReader.getString("login_settings.enableLogin", "FB,GO,TT")
        // Captured here because composition locals cannot be read inside the click lambda, which
        // runs outside composition.
        val context = LocalContext.current

        // The entries are trimmed, so "FB, GO" yields "GO".
        LOGIN.split(",").map { it.trim() }.forEachIndexed { i, STR_LOGIN ->

            Row(
                modifier = ClickModifierUtils.clickable(
                    Modifier
                        .padding(top = if (i == 0) 0.dp else 27.dp)
                        .width(302.dp)
                        .height(57.dp)
                        .background(Color(0xE6FFFFFF), RoundedCornerShape(30))
                ) {
                    // The click event is sent before the VPN/proxy check and outside its try
                    // block, so it is recorded even when the check fails; the type is the trimmed
                    // code, such as "TT".
                    val loginEvent = EventBuilder("login").putString("action", "click_login")
                    loginEvent.putString("type", STR_LOGIN)
                    loginEvent.send()
                    // Any exception from the VPN or proxy probes or from sending this second event
                    // is logged and swallowed, so the chosen sign-in still starts below.
                    try {
                        EventBuilder("login").apply {
                            putString("action", "vpn_proxy_check")
                            putBoolean("is_vpn", NetworkChecker.isVpn())
                            putBoolean("is_proxy", NetworkChecker.isProxy())
                        }.send()
                    } catch (e: Exception) {
                        Log.e("LoginButtonView", "vpn_proxy_check error", e)
                    }
                    when (STR_LOGIN) {
                        "GO" -> DialogUtils.showDialog(
                            context,
                            GoogleLoginFragment()
                        )

                        "FB" -> DialogUtils.showDialog(
                            context,
                            FacebookLoginFragment()
                        )

                        "TT" -> {

                            // If AppState has no main activity, or it is not an Activity, the
                            // handler returns from the click lambda here, after both events have
                            // already been sent.
                            val mainActivity: Activity = AppState.getMainActivity() as? Activity ?: return@clickable
                            val letters = ('a'..'z') + ('A'..'Z')
                            // Digits come first, then lowercase, then uppercase, 62 characters in
                            // all, so index 0 is '0', 10 is 'a' and 36 is 'A'.
                            val range = ('0'..'9') + letters
                            val random: Random = SecureRandom()
                            // Each of the 32 positions draws an independent index from 0 until 62
                            // using the SecureRandom instance.
                            val csrfToken = (1..32).map { range[random.nextInt(range.size)] }.joinToString("")

                            // Saved before any app or browser is opened, and the same value is
                            // passed into the AuthRequest below.
                            KvStore.putString("tt_login_verifier", csrfToken)


                            val request = AuthRequest(
                                "YOUR_TIKTOK_CLIENT_KEY",
                                "user.info.basic",
                                "https://login.example",
                                csrfToken,
                                false,
                                null,
                                null
                            )

                            // Removing spaces keeps a comma-joined scope list free of gaps, so "a,
                            // b" would become "a,b"; the current value has no spaces and stays
                            // unchanged.
                            val scope = "user.info.basic".replace(" ", "")
                            val authRequest = AuthRequest(
                                "YOUR_TIKTOK_CLIENT_KEY",
                                scope,
                                "https://login.example",
                                csrfToken,
                                false,
                                null,
                                null
                            )

                            // Checkers are tried in list order, Musically first, and the first
                            // whose isAuthorized() returns true is used; null sends the flow to
                            // the web branch.
                            val checker = listOf<AppAuthChecker>(MusicallyAuthChecker(mainActivity), TrillAuthChecker(mainActivity)).firstOrNull { it.isAuthorized() }

                            // These values are read once and shared by both branches. Language and
                            // state may be null: the web branch skips them when null, but the
                            // intent branch puts them into its extras as they are.
                            val language = authRequest.language
                            val codeVerifier = authRequest.codeVerifier
                            val scopes = authRequest.scope
                            val state = authRequest.state
                            val clientKey = authRequest.clientKey
                            val redirectUri = authRequest.redirectUri

                            if (checker == null) {
                                // Fall back to web authorization
                                if (authRequest.validate()) {
                                    // Reached only when validate() passes; otherwise nothing opens
                                    // and the tap ends silently.
                                    val customTabsIntent = CustomTabsIntent.Builder().build()
                                    val packageName = mainActivity.packageName
                                    // Uri.Builder.appendQueryParameter returns the same builder,
                                    // so builder, builder1 and builder2 are one object, and the
                                    // parameters appear in the order they are appended.
                                    val builder = Uri.Builder().scheme("https")
                                        .authority("www.tiktok.com").path("/v2/auth/authorize")
                                        .appendQueryParameter("response_type", "code")
                                        .appendQueryParameter("sdk_name", "tiktok_sdk_auth")
                                        .appendQueryParameter("device_platform", "android")
                                    // The app identity is the SHA-256 hash of the package name's
                                    // UTF-8 bytes, which is always 32 bytes whatever the length of
                                    // the name.
                                    val digest = MessageDigest.getInstance("SHA-256")
                                        .digest(packageName.toByteArray(Charsets.UTF_8))
                                    var appIdentity = ""
                                    // Each hex pair is appended, so the bytes keep their order:
                                    // [0x1a, 0x2b] gives "1a2b". Byte formatting with %02x always
                                    // yields two characters, so the result is 64 characters long.
                                    for (b in digest) {
                                        // Java's formatter treats a negative Byte as unsigned for
                                        // %x, so -1 becomes "ff" rather than a sign-extended
                                        // value.
                                        val hex = "%02x".format(b)
                                        appIdentity = appIdentity + hex
                                    }
                                    val builder1 = builder.appendQueryParameter("app_identity", appIdentity)
                                    val packageManager = mainActivity.packageManager
                                    val fingerprints: ArrayList<String>
                                    // On API 28 and above, certificates come from signingInfo;
                                    // older releases fall back to the legacy signatures array in
                                    // the else branch.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        val signingInfo = packageManager.getPackageInfo(packageName, 134217728).signingInfo
                                        // With several signers, every current signer is listed;
                                        // with one signer, the certificate history is used, which
                                        // also includes older certificates the key was rotated
                                        // from.
                                        if (signingInfo.hasMultipleSigners()) {
                                            val apkContentsSigners = signingInfo.apkContentsSigners
                                            fingerprints = ArrayList(apkContentsSigners.size)
                                            for (signature in apkContentsSigners) {
                                                fingerprints.add(AuthUtils.fingerprint(signature))
                                            }
                                        } else {
                                            val signingCertificateHistory = signingInfo.signingCertificateHistory
                                            fingerprints = ArrayList(signingCertificateHistory.size)
                                            for (signature in signingCertificateHistory) {
                                                fingerprints.add(AuthUtils.fingerprint(signature))
                                            }
                                        }
                                    } else {
                                        val signatures = packageManager.getPackageInfo(packageName, 64).signatures
                                        fingerprints = ArrayList(signatures.size)
                                        for (signature in signatures) {
                                            fingerprints.add(AuthUtils.fingerprint(signature))
                                        }
                                    }
                                    // Fingerprints are comma-joined in array order, so two
                                    // certificates give "fp1,fp2" and a single certificate gives
                                    // no comma.
                                    val builder2 = builder1.appendQueryParameter("certificate", fingerprints.joinToString(","))
                                    // redirect_uri, client_key and scope are always appended,
                                    // while state and lang are added only when they are non-null.
                                    builder2.appendQueryParameter("redirect_uri", redirectUri)
                                    builder2.appendQueryParameter("client_key", clientKey)
                                    if (state != null) {
                                        builder2.appendQueryParameter("state", state)
                                    }
                                    builder2.appendQueryParameter("scope", scopes)
                                    // Only the code challenge is sent, never the verifier
                                    // itself.
                                    builder2.appendQueryParameter("code_challenge", AuthUtils.codeChallenge(codeVerifier))
                                    if (language != null) {
                                        builder2.appendQueryParameter("lang", language)
                                    }
                                    // The built URI is turned into a string and parsed back, and
                                    // launchUrl then opens it in a custom tab over the main
                                    // activity.
                                    val url = builder2.build().toString()
                                    customTabsIntent.launchUrl(mainActivity, Uri.parse(url))
                                }
                            } else {
                                val clientPackage = checker.getPackageName()
                                // The package comes from whichever checker matched; an empty name
                                // or a failed validate() leaves the tap with no effect.
                                if (clientPackage.length != 0 && authRequest.validate()) {
                                    val intent = Intent().apply {
                                        action = Intent.ACTION_VIEW
                                        // The explicit component is derived from the package, so
                                        // "p.q" targets
                                        // "p.q.openauthorize.AwemeAuthorizedActivity"; if no such
                                        // activity exists, the start call below throws and the
                                        // exception is swallowed.
                                        component = ComponentName(clientPackage, "$clientPackage.openauthorize.AwemeAuthorizedActivity")
                                    }
                                    // The extras carry the same client key, state, scope, redirect
                                    // URI and code challenge as the web query, plus the request
                                    // type, the SDK name and version, and the auto-auth flag.
                                    val carry = Bundle().apply {
                                        putInt("_bytedance_params_type", authRequest.type)
                                        putString("_aweme_params_caller_open_sdk_name", "TikTok-Open-Android-SDK-Auth")
                                        putString("_aweme_params_caller_open_sdk_version", "2.3.0")
                                        putString("_bytedance_params_client_key", clientKey)
                                        putString("_bytedance_params_state", state)
                                        putString("_bytedance_params_scope", scopes)
                                        putString("language", language)
                                        putString("_bytedance_params_redirect_uri", redirectUri)
                                        putString("_bytedance_params_code_challenge", AuthUtils.codeChallenge(codeVerifier))
                                        putBoolean("_bytedance_params_auto_auth_disabled", authRequest.autoAuthDisabled)
                                    }

                                    intent.putExtras(carry)

                                    try {
                                        // Started for a result with request code 0, so any reply
                                        // is delivered to the main activity rather than to this
                                        // composable.
                                        mainActivity.startActivityForResult(intent, 0)
                                    } catch (e: Exception) {
                                        // The TikTok app could not be opened; ignored
                                    }
                                }
                            }
                        }
                    }
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The icon uses the same code mapping as the label, with Google as the fallback,
                // and has an empty content description.
                Image(
                    painterResource(
                        when (STR_LOGIN) {
                            "FB" -> R.drawable.facebook_icon
                            "TT" -> R.drawable.tiktok_icon
                            else -> R.drawable.google_icon
                        }
                    ),
                    ""
                )
                // For example, "TT" renders "Continue with Tiktok", and any unrecognised code
                // renders "Continue with Google".
                Text(
                    "Continue with ${ when (STR_LOGIN) {
                        "FB" -> "Facebook"
                        "TT" -> "Tiktok"
                        else -> "Google"
                    }}",
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color(0xFF121212),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Thin
                )
            }
        }
    }
}
