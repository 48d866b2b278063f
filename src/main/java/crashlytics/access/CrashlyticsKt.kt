package crashlytics.access

import com.google.firebase.FirebaseApp
import crashreport.CrashlyticsClient
import firebasekt.FirebaseEntry

/** Returns the [CrashlyticsClient] instance for the default [FirebaseApp]. */
val FirebaseEntry.crashlytics: CrashlyticsClient
  get() = FirebaseApp.getInstance().get(CrashlyticsClient::class.java)
    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
