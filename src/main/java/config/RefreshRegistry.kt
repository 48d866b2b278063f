package config

import app.config2.ConfigReader
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners waiting for the remote settings, and the A/B experiment ids those settings carry.
 */
object RefreshRegistry {
    private val listeners = CopyOnWriteArrayList<RefreshListener>()

    /** The experiment ids of the last fetched settings. */
    @JvmStatic
    var vids: List<Int?> = emptyList()
        private set

    @JvmStatic
    fun addListener(listener: RefreshListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: RefreshListener) {
        listeners.remove(listener)
    }

    /** Called once new settings are in ConfigReader; listeners may remove themselves meanwhile. */
    @JvmStatic
    fun refresh() {
        vids = ConfigReader.getVideoIds()
        for (listener in listeners) {
            listener.onRefresh()
        }
    }
}
