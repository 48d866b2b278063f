/*
 * Handles the upload reply for ANR reports. Only when the reply has no error and its JSON has
 * success set to true does it delete the file of each report it was given.
 */
package app.report

import anrdata.ReportData
import anrdata.ReportFiles
import com.facebook.GraphRequest
import crashguard.CrashGuard
import graph.GraphReply
import org.json.JSONException

/**
 *
 * 上传结果的回调
 */
class SentReportCallback(val reports: MutableList<ReportData>) : GraphRequest.b_2 {
    override fun a(response: GraphReply) {
        // Uses AnrReportSender's class as the CrashGuard key, so both classes share one crash
        // state.
        if (CrashGuard.isCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            if (response.error == null) {
                // 服务端返回 success 为 true 时删除已上传的报告
                if (response.jsonObject?.getBoolean("success") == true) {
                    for (report in reports) {
                        ReportFiles.deleteFile(report.filename)
                    }
                }
            }
        } catch (e: JSONException) {
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(AnrReportSender::class.java, e)
        }
    }
}
