package config

/** Told when the remote settings (and with them the A/B settings) have been fetched. */
interface RefreshListener {
    fun onRefresh()
}
