package compose

object Dispatchers {
    /**
     * Evaluated once, on first access: the main dispatcher.
     */
    val dispatcher = kotlinx.coroutines.Dispatchers.Main
}
