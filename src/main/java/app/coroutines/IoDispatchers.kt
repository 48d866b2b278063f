package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide scope for requests that belong to no screen: runs on the IO dispatcher, one failure cancels no other. */
object IoDispatchers : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO)
