/*
 * Exposes the platform attribution measurement service as suspend functions. MeasurementManagerApi
 * fetches the MeasurementManager once from the given Context. Each call suspends in
 * suspendCancellableCoroutine and hands the continuation to a ResultCallback, which the manager
 * invokes when it is done. The executor passed with each platform call runs the callback directly
 * on whatever thread the manager delivers it on, with no dispatcher hop. Five of the six abstract
 * members require the ACCESS_ADSERVICES_ATTRIBUTION permission.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.RequiresPermission
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ResultCallback

abstract class MeasurementApi {
    /**
     * Resolves to the integer status that the platform reports for the measurement API.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    abstract suspend fun getMeasurementApiStatus(): Int

    /**
     * The input event is handed to the platform unchanged, including null.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    abstract suspend fun registerTrigger(trigger: Uri)

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    abstract suspend fun registerWebSource(request: WebSourceApi33Marker)

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    abstract suspend fun registerWebTrigger(request: WebTriggerApi33Marker)

    abstract suspend fun deleteRegistrations(request: Api33Marker)

    /**
     * API module implementation using the [MeasurementManager].
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerApi(context: Context) : MeasurementApi() {
        // Looked up once at construction and reused by each call.
        @JvmField
        val measurementManager: MeasurementManager

        init {
            measurementManager = context.getSystemService(
                MeasurementManager::class.java
            )
        }

        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        override suspend fun getMeasurementApiStatus(): Int {
            // The continuation takes its Int type from the return, so the value it is resumed with
            // is returned directly.
            return suspendCancellableCoroutine { cont ->
                measurementManager.getMeasurementApiStatus(
                    Executor { it.run() },
                    ResultCallback(cont)
                )
            }

        }

        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            // The continuation is typed Any because no value is needed; the function returns once
            // the callback resumes it.
            suspendCancellableCoroutine<Any> { cont ->
                measurementManager.registerSource(
                    uri,
                    inputEvent,
                    Executor { it.run() },
                    ResultCallback(cont)
                )
            }
        }

        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        override suspend fun registerTrigger(uri: Uri) {
            // Follows the same pattern as registerSource, with the trigger URI and no input event.
            suspendCancellableCoroutine<Any> { cont ->
                measurementManager.registerTrigger(
                    uri,
                    Executor { it.run() },
                    ResultCallback(cont)
                )
            }
        }

        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        override suspend fun registerWebSource(request: WebSourceApi33Marker) {
            suspendCancellableCoroutine<Any> {
                WebSourceRequestFactory.create()
                // Always fails here; the request is never sent.
                throw NullPointerException()
            }
        }

        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        override suspend fun registerWebTrigger(request: WebTriggerApi33Marker) {
            suspendCancellableCoroutine<Any> {
                WebTriggerRequestFactory.create()
                // Always fails here; the request is never sent.
                throw NullPointerException()
            }
        }

        override suspend fun deleteRegistrations(request: Api33Marker) {
            suspendCancellableCoroutine<Any> {
                DeletionRequestFactory.create()
                // Always fails here; the request is never sent.
                throw NullPointerException()
            }
        }
    }
}
