/*
 * Runs one of three deferred actions chosen by kind: registering an output target's surface with a
 * controls host, recording a one-time install event for an application id, or forwarding a
 * friend-application record to a friendship listener. As in the sibling tasks, target and argument
 * are untyped and are cast inside run(). The install branch keeps its state in a private
 * shared-preferences file under the key "ping" plus the application id. That branch is wrapped so
 * that no exception escapes run().
 */
package app.callbacks

import android.content.Context

import com.facebook.GraphRequest

import crashguard.CrashGuard

import deviceinfo.DeviceIds

import eventdata.EventParams

import io.openim.android.sdk.listener._FriendshipListener
import io.openim.android.sdk.models.FriendApplicationInfo

import org.json.JSONException
import org.json.JSONObject

import rendering.OutputTarget

import sdkutil.AttributionIds
import sdkutil.SdkLogger

import socialsdk.LogCategory
import socialsdk.SdkCore
import socialsdk.SdkException

class `ProvisioningTask`(val kind : Int,
                         val target: Any,
                         val argument : Any?) : Runnable {
    override fun run() {
        when(kind){
            0 -> {
                val controls = target as ControlsHost
                val device = argument as OutputTarget
                // The token returned for this controls key is recorded both in the panel, if not
                // already present, and in the host's own surface map.
                val token = device.getSurface(controls.key, `SurfaceOwner`(controls, device))
                val panel = controls.panel
                panel.checkState(true)
                panel.checkAccess()
                // An existing entry for the token is left as it is; only a new token is added as
                // UNBOUND, so repeated calls do not reset a surface that is already bound.
                if(!panel.surfaces.containsKey(token)) {
                    panel.surfaces[token] = SurfacePanel.UNBOUND
                }
                controls.surfaces[device] = token
            }
            1 -> {
                val context =target as Context
                val applicationId =  argument as String
                val sdk = SdkCore
                if (CrashGuard.isCrashing(sdk)) {
                    return
                }
                try {
                    // Publishes the install event once per application id
                    try {
                        val tts = AttributionIds.lookup(context)
                        val preferences = context.getSharedPreferences(
                            "com.facebook.sdk.attributionTracking",
                            Context.MODE_PRIVATE
                        )
                        val pingKey = "ping" + applicationId


                        // Zero, the default when the key is absent, means no install has been
                        // recorded yet for this id.
                        val lastPing: Long = preferences.getLong(pingKey, 0)

                        val params: JSONObject = try {
                            EventParams.build(
                                EventParams.EventType.MOBILE_INSTALL_EVENT,
                                tts,
                                DeviceIds.forContext(context),
                                SdkCore.limitTracking(context),
                                context
                            )
                        } catch (e: JSONException) {
                            throw SdkException("An error occurred while publishing install.", e)
                        }
                        val graphPath = String.format("%s/activities", applicationId)
                        val request = GraphRequest.c_2.h(null, graphPath, params, null)
                        // The timestamp is written only when no earlier ping exists and the c
                        // value from request.c() is null. Because || short-circuits, request.c()
                        // is called only when lastPing is 0. For example, lastPing 0 with a null c
                        // stores the current time, while any stored value leaves preferences
                        // unchanged.
                        if (!(lastPing != 0L || request.c().c != null)) {
                            val ed = preferences.edit()
                            ed.putLong(pingKey, System.currentTimeMillis())
                            ed.apply()
                            SdkLogger.log(
                                LogCategory.APP_EVENTS,
                                SdkCore.TAG,
                                "MOBILE_APP_INSTALL has been logged"
                            )
                        }
                    } catch (e: Exception) {
                        // Failures while publishing the install are ignored
                    }
                } catch (e: Throwable) {
                    // This outer catch covers Throwables that the inner Exception catch lets
                    // through, such as Errors, and reports them against SdkCore.
                    CrashGuard.handle(sdk, e)
                }
            }
            else -> {
                val listener = target as `_FriendshipListener`
                val info = argument as `FriendApplicationInfo`?
                _FriendshipListener.g(listener, info)
            }
        }
    }
}
