/*
 * Holds one shared compile-time integer constant whose value is zero.
 */
package app.constants

object Defaults {
    const val DEFAULT_VALUE = 0
}
