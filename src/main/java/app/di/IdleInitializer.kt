package app.di

import android.app.Application
import android.content.Context
import android.os.MessageQueue
import app.executor.AppExecutors
import com.applovin.impl.sz_2
import com.zenretix.nearby.NimiApp

/**
 * Keeps the application as context, so it does not hold any activity.
 */
class IdleInitializer(application: Application, val app: NimiApp) :
  MessageQueue.IdleHandler {
  val context: Context = application

  // Runs once when the main thread goes idle; returning false unregisters the handler.
  override fun queueIdle(): Boolean {
    // Hands startup work off the main thread's idle callback.
    AppExecutors.execute(sz_2(3, context, app))
    return false
  }
}
