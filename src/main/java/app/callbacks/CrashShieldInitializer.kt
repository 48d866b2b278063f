/*
 * Implements several callback interfaces in one class, and most of its work happens when a feature
 * check completes with enabled set to true. onCompleted first installs a single CrashHandler as
 * the default uncaught exception handler, wrapping whatever handler was there before. If the
 * CrashShield feature is on, it uploads stored instrument reports as one batch of graph requests
 * and then turns CrashShield on. The other overrides hand their input straight on: a Bundle to
 * po_2.b, and a capture result to CaptureControl.matchesResult.
 */
package app.callbacks

import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.util.Log
import camera.CaptureControl
import com.applovin.impl.o2_2
import com.applovin.impl.po_2
import com.facebook.GraphRequest
import com.google.android.material.textfield.TextInputLayout
import crash.CrashHandler
import crashshield.CrashShield
import features.FeatureGate
import features.RequestChecks
import features.SdkUtils
import instruments.InstrumentFiles
import instruments.InstrumentReport
import instruments.InstrumentSettings
import instruments.ReportFileFilter
import instruments.ReportUploadCallback
import java.io.File
import org.json.JSONException
import org.json.JSONObject
import sdk.RequestBatch
import sdk.RequestBatchTask
import sdk.SdkContext
import sdk.UserSettings
import threads.ThreadCheck

class CrashShieldInitializer :
    CaptureControl.ResultListener.Checker,
    o2_2.a_2,
    FeatureGate.Callback,
    TextInputLayout.e_2 {

    companion object {
        /**
         * Joins the three strings in order with no separator, so "a", "b" and "c" give "abc".
         */
        @JvmStatic
        fun concat(a: String, b: String, c: String): String {
            return buildString {
                append(a)
                append(b)
                append(c)
            }
        }
    }

    override fun a(bundle: Bundle): o2_2 {
        return po_2.b(bundle)
    }

    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // Holding the lock makes the check of CrashHandler.instance and its assignment a
            // single step, so two concurrent calls cannot both install a handler.
            synchronized(CrashHandler.LOCK) {
                if (UserSettings.isAutoLogEnabled()) {
                    CrashHandler.Reports.sendExistingReports()
                }

                if (CrashHandler.instance != null) {
                    Log.w("gb.b", "Already enabled!")
                } else {
                    // The prior handler, which may be null, is passed to the new CrashHandler
                    // rather than being dropped.
                    val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
                    val handler = CrashHandler(currentHandler)
                    CrashHandler.instance = handler
                    Thread.setDefaultUncaughtExceptionHandler(handler)
                }
            }

            if (FeatureGate.isEnabled(FeatureGate.Feature.CrashShield)) {
                InstrumentSettings.enabled = true
                if (UserSettings.isAutoLogEnabled() && !SdkUtils.isRestricted()) {
                    val directory = InstrumentFiles.getDirectory()
                    // listFiles returns null if the directory cannot be read, so a missing
                    // directory and a failed listing both end up as an empty array, and the loop
                    // then does nothing.
                    var listFiles = if (directory == null) arrayOf<File>() else directory.listFiles(ReportFileFilter())
                    if (listFiles == null) {
                        listFiles = arrayOf<File>()
                    }
                    val requests = mutableListOf<GraphRequest>()
                    for (file in listFiles) {
                        val report = InstrumentReport.Loader.load(file)

                        // Invalid reports are skipped, and a JSONException while building the body
                        // skips only that one file.
                        if (report.isValid()) {
                            val state = JSONObject()
                            try {
                                state.put("crash_shield", report.toString())
                                // The path is the application id followed by /instruments, so id
                                // 123 gives 123/instruments.
                                val graphPath = String.format("%s/instruments", SdkContext.getApplicationId())
                                val request = GraphRequest.c_2.h(null, graphPath, state, ReportUploadCallback(report))
                                requests.add(request)
                            } catch (ignored2: JSONException) {
                            }
                        }
                    }

                    // All requests go out as one batch that runs on the SDK executor, and when no
                    // report is valid nothing is sent.
                    if (!requests.isEmpty()) {
                        val stateLock = RequestBatch(requests)
                        RequestChecks.validate(stateLock)
                        val taskState = RequestBatchTask(stateLock)
                        val executor = SdkContext.getExecutor()
                        @Suppress("DEPRECATION")
                        taskState.executeOnExecutor(executor)
                    }
                }
                // CrashShield is turned on whenever the feature is enabled, whether or not any
                // reports were uploaded.
                CrashShield.enabled = true
            }

            if (FeatureGate.isEnabled(FeatureGate.Feature.ThreadCheck)) {
                // Reading the field loads the class.
                ThreadCheck.state
            }
        }
    }

    override fun check(result: TotalCaptureResult): Boolean {
        return CaptureControl.matchesResult(result, false)
    }
}
