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

    /** Set once settings were fetched: a listener added later hears them at once. */
    private var fetched = false

    @JvmStatic
    fun addListener(listener: RefreshListener) {
        listeners.add(listener)
        if (fetched) listener.onRefresh()
    }

    @JvmStatic
    fun removeListener(listener: RefreshListener) {
        listeners.remove(listener)
    }

    /** Called once new settings are in ConfigReader; listeners may remove themselves meanwhile. */
    @JvmStatic
    fun refresh() {
        fetched = true
        vids = ConfigReader.getVideoIds()
        for (listener in listeners) {
            listener.onRefresh()
        }
    }
}
