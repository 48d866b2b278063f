package analyse

import analytics2.TimeSource
import app.ntp.TimeUtils

object TimeSync {

    /** Event times follow the NTP-corrected clock. */
    class ServerTimeProvider : TimeSource {
        override fun getTimeMillis(): Long = TimeUtils.now()
    }
}
