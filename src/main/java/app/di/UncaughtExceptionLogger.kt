/*
 * Logs the thread name and full stack trace of an uncaught exception, then passes the exception to
 * defaultHandler if one is set.
 */
package app.di

import android.util.Log
import app.files.AppLog

class UncaughtExceptionLogger : Thread.UncaughtExceptionHandler {
  var defaultHandler: Thread.UncaughtExceptionHandler? = null

  override fun uncaughtException(t: Thread, e: Throwable) {
    AppLog.logMessage(
      "NimiUncaughtExceptionHandler",
      "uncaughtException thread name:" + t.name + ",msg:" + Log.getStackTraceString(e),
    )
    val handler = defaultHandler
    handler?.uncaughtException(t, e)
  }
}
