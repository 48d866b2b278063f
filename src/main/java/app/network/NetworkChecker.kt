package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zenretix.nearby.NimiApp

/** What the device's connection runs through. */
object NetworkChecker {
    /** True when the active network goes through a VPN. */
    fun isVpn(): Boolean {
        val manager = NimiApp.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /** True when an HTTP proxy is set. */
    fun isProxy(): Boolean = !System.getProperty("http.proxyHost").isNullOrEmpty()
}
