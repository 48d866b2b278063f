/*
 * Loads the stored ANR report files, keeps the valid ones and sorts them, and sends up to five as
 * a JSON array through ReportFiles.sendReports with "anr_reports". The loaded list goes to
 * SentReportCallback, which deletes files after a successful reply.
 */
package app.report

import anrdata.ReportData
import anrdata.ReportFileFilter
import anrdata.ReportFiles
import comparison.ComparatorByKind
import crashguard.CrashGuard
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import sdkutil.SdkUtil

/**
 *
 * 发送分析
 */
object AnrReportSender {
    val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        // Does nothing once CrashGuard marks this class as crashing, and any throwable below is
        // passed back to CrashGuard.
        if (CrashGuard.isCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            if (SdkUtil.isRestricted()) {
                return
            }
            val directory = ReportFiles.getReportDirectory()
            // 目录不存在时按空列表继续
            val files = directory?.listFiles(ReportFileFilter()) ?: emptyArray()
            val reports: MutableList<ReportData> = files.asSequence().map {
                ReportData.Loader.load(it)
            }.filter {
                it.isValid()
            }.sortedWith(ComparatorByKind(1)).toMutableList()

            val jsonArray = JSONArray()
            // Example: 8 valid reports give a 5-element array, and 3 reports give 3.
            for (i in 0 until min(reports.size, 5)) {
                jsonArray.put(reports[i])
            }
            ReportFiles.sendReports("anr_reports", jsonArray, SentReportCallback(reports))
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(AnrReportSender::class.java, e)
        }
    }
}
