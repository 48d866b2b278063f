package app.ntp

import android.os.AsyncTask
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's clock: the device time corrected by the offset that [NtpSyncTask] measures against the
 * NTP servers (kept in MMKV under "time_offset").
 */
object TimeUtils {
    @JvmField
    val NTP_SERVERS = arrayOf("time.google.com", "time.cloudflare.com", "pool.ntp.org")

    /** The setting that points the clock at another NTP server, "host:port" (the backend stand-in sets its own). */
    const val NTP_SERVER_PROPERTY = "nimi.ntp_server"

    /** The servers to ask, in order: the one the setting names, else [NTP_SERVERS]. */
    @JvmStatic
    fun ntpServers(): Array<String> =
        System.getProperty(NTP_SERVER_PROPERTY)?.let { arrayOf(it.substringBeforeLast(':')) } ?: NTP_SERVERS

    /** The port of [ntpServers]: the setting's, else NTP's own. */
    @JvmStatic
    fun ntpPort(): Int = System.getProperty(NTP_SERVER_PROPERTY)?.substringAfterLast(':')?.toInt() ?: 123

    @JvmField
    @Volatile
    var timeOffset: Long = 0L

    @JvmField
    var syncTask: NtpSyncTask? = null

    /** Starts one NTP measurement unless one is running; until it ends, the last stored offset applies. */
    @JvmStatic
    @Synchronized
    fun sync() {
        if (syncTask != null) return
        timeOffset = MMKV.defaultMMKV().getLong("time_offset", timeOffset)
        syncTask = NtpSyncTask().also { it.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR) }
    }

    @JvmStatic
    fun now(): Long = System.currentTimeMillis() + timeOffset

    @JvmStatic
    fun currentTimeMillis(): Long = now()

    @JvmStatic
    fun getCurrentTimeMillis(): Long = now()

    @JvmStatic
    fun currentMillis(): Long = now()

    @JvmStatic
    fun nowMillis(): Long = now()

    @JvmStatic
    fun currentTime(): Long = now()

    @JvmStatic
    fun getCurrentTime(): Long = now()

    @JvmStatic
    fun currentTimestamp(): Long = now()

    @JvmStatic
    fun nowSeconds(): Long = now() / 1000

    @JvmStatic
    fun currentTimeSec(): Long = nowSeconds()

    @JvmStatic
    fun currentTimeSeconds(): Long = nowSeconds()

    /** A time in seconds as a calendar date. */
    @JvmStatic
    fun formatDate(seconds: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(seconds * 1000L))
}
