/*
 * Keeps GateKeeper values in a two-level concurrent map keyed by two strings.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {
    @JvmField
    val gateKeepersByName = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()
}
