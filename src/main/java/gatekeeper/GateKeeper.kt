/*
 * Holds one named boolean flag as an immutable value with generated equality and copy.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
