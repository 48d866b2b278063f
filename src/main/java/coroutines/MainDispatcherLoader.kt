/*
 * Picks the main dispatcher once, when the object is first initialized. It loads the factories
 * from FactoryLoader, takes the one with the highest load priority, and asks that factory to build
 * a dispatcher from the full list. If there is no factory, or the chosen factory returns null,
 * initialization ends in an IllegalStateException.
 */
package coroutines

import coroutinecore.MainDispatcher

object MainDispatcherLoader {

    @JvmField
    val mainDispatcher: MainDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainDispatcher {
        // The fast service loader property is parsed but does not change how factories are loaded
        val property = try {
            System.getProperty(FAST_SERVICE_LOADER_PROPERTY_NAME)
        } catch (e: SecurityException) {
            // A security manager that forbids reading the property is treated as if the property
            // were unset.
            null
        }
        if (property != null) {
            java.lang.Boolean.parseBoolean(property)
        }
        val factories = FactoryLoader.load().asSequence().toList()
        // For ties, maxByOrNull keeps the first factory in load order.
        val factory = factories.maxByOrNull { it.loadPriority }
        if (factory != null) {
            // Any failure is reported through the factory and then rethrown to the caller.
            val dispatcher: MainDispatcher? = try {
                factory.createDispatcher(factories)
            } catch (e: Throwable) {
                factory.reportFailure()
                throw e
            }
            if (dispatcher != null) {
                return dispatcher
            }
        }
        return createMissingDispatcher()
    }

    private fun createMissingDispatcher(): MainDispatcher {
        throw IllegalStateException(
                "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'"
            )
    }

    private const val FAST_SERVICE_LOADER_PROPERTY_NAME = "kotlinx.coroutines.fast.service.loader"
}
