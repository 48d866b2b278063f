/*
 * Holds a shared default index constant, reachable as AppConstants.DEFAULT_INDEX.
 */
package app.config

interface AppConstants {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
