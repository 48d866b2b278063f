package com.zenretix.app.tiktokapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialog.LoadingDialog
import app.files.KvStore
import app.login.LoginCallback
import app.login2.UserService
import app.net.ApiHolder

/**
 * Where TikTok's authorization comes back (from the TikTok app, or the redirect of its web page):
 * the auth code, with the PKCE verifier of the request, goes to the app's login.
 */
class TikTokEntryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val code = intent.getStringExtra("_bytedance_params_authcode") ?: intent.data?.getQueryParameter("code")
        if (code.isNullOrEmpty()) {
            finish()
            return
        }
        val dialog = LoadingDialog.LoadingDialogLauncher.show(this)
        ApiHolder.api.create(UserService::class.java).loginCall(
            mapOf(
                "tiktok_code" to code,
                "code_verifier" to KvStore.getString("tt_login_verifier"),
                "login_type" to 3
            )
        ).enqueue(LoginCallback(dialog, this))
    }
}
