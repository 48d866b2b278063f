/*
 * A clock that reports the current time in milliseconds; AnalyticsConfig stores one as its clock.
 */
package analytics2

interface TimeSource {
    fun getTimeMillis(): Long
}
