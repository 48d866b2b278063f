/*
 * Turns a timestamp in seconds into a relative label, using whole units from truncating division.
 */
package app.home

import app.ntp.TimeUtils

object TimeAgoFormatter {
    fun formatTimeAgo(timestamp: Int): String {
        // For example, a difference of 7300 gives 7300 / 3600 = 2, which formats as "2 hours ago".
        val diff: Long = TimeUtils.currentTimeSeconds() - timestamp

        return when {
            diff < 3600 -> {
                val minutes = diff / 60
                // A count of 0 or 1 takes the singular form, so 30 seconds gives "0 min ago".
                if (minutes > 1L)
                    "%d mins ago".format(minutes)
                else
                    "%d min ago".format(minutes)
            }
            diff < 86400 -> {
                val hours = diff / 3600
                if (hours > 1L)
                    "%d hours ago".format(hours)
                else
                    "%d hour ago".format(hours)
            }
            // A difference of a week or more returns an empty string.
            diff < 604800 -> {
                val days = diff / 86400
                if (days > 1L)
                    "%d days ago".format(days)
                else
                    "%d day ago".format(days)
            }
            else -> {
                ""
            }
        }
    }
}
