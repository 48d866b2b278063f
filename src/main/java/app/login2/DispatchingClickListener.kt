/*
 * Handles a view click by its integer kind; for kind 0 it treats target as a LoginFragment, tracks
 * a phone-login click event and a VPN/proxy status event, then opens PhoneLoginActivity from that
 * fragment.
 */
package app.login2

import android.content.Intent
import android.util.Log
import android.view.View

import com.zenretix.nearby.app.login.phone.PhoneLoginActivity

import analyse.EventBuilder
import app.network.NetworkChecker

/**
 * Kind 0 (the only one the app creates) needs a LoginFragment target: the phone login button.
 */
class DispatchingClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.kind) {
            // Any kind other than 0 falls through the when, so the click does nothing; for 0,
            // target must be a LoginFragment or the cast below throws.
            0 -> {
                // LoginFragment 的点击登录（手机号登录）
                val fragment = target as LoginFragment

                val event = EventBuilder("login").apply {
                    putString("action", "click_login")
                    putString("type", "PH")
                }
                event.track()

                // Exceptions from the network checks or the tracking are logged and swallowed, so
                // the navigation below still runs.
                try {
                    val event = EventBuilder("login").apply {
                        putString("action", "vpn_proxy_check")
                        putBoolean("is_vpn", NetworkChecker.isVpn())
                        putBoolean("is_proxy", NetworkChecker.isProxy())
                    }
                    event.track()
                } catch (e: Exception) {
                    Log.d("LoginFragment", "vpn_proxy_check error", e)
                }

                fragment.startActivity(
                    Intent(
                        fragment.context,
                        PhoneLoginActivity::class.java
                    )
                )
            }
        }
    }
}
