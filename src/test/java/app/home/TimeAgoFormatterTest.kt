package app.home

import app.ntp.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** C1's cards: how long ago a user was online, from last_online_ts in seconds. */
class TimeAgoFormatterTest {
    private fun ago(seconds: Long) = TimeAgoFormatter.formatTimeAgo((TimeUtils.currentTimeSeconds() - seconds).toInt())

    @Test
    fun bucketsBySecondsAgo() {
        assertEquals("5 mins ago", ago(5 * 60 + 10))
        assertEquals("1 hour ago", ago(3600 + 30))
        assertEquals("2 days ago", ago(2 * 86400 + 30))
        // A week or more shows nothing.
        assertEquals("", ago(7 * 86400))
    }
}
