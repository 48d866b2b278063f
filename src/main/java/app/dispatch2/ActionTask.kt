/*
 * Defers one of six calls behind a single Runnable. The constructor stores a kind number and two
 * untyped values, and run casts both values to the types the chosen branch expects and forwards
 * them. Pairing a kind with values of the wrong types fails with ClassCastException when the task
 * runs, not when it is built.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import async.CoroutineLauncher
import async.TaskDispatchers
import bus.Message
import bus.MessageListener
import app.chat2.UpdateOnlineStatusSuspendLambda
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.inmobi.media.X5
import com.zenretix.nearby.app.im.ChatListFragment

// Runs one of several deferred actions, chosen by kind, on the two stored arguments.
class ActionTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // Kinds are not range-checked: any value other than 0 to 4 runs the conversation refresh
        // branch.
        when (kind) {
            0 -> { val holder = target as EventFactory.SessionCallbackHolder; val session = argument as CameraCaptureSession; holder.callback.onReady(session) }
            1 -> { val ad = target as com.applovin.impl.mediation.g_2; val activity = argument as Activity; com.applovin.impl.mediation.g_2.s(ad, activity) }
            2 -> { val listener = target as com.google.android.exoplayer2.drm.e_2.a_2; val dispatcher = argument as com.google.android.exoplayer2.drm.e_2; dispatcher.u(listener.a, listener.b) }
            // Only the entry's key is used, as the listener; the entry's value is ignored.
            3 -> { val entry = target as Map.Entry<*, *>; val message = argument as Message; (entry.key as MessageListener).onMessage(message) }
            4 -> { val media = target as X5; val context = argument as Context; X5.a(media, context) }
            else -> {
                // Refreshes the listed conversations in the background when there are any
                val frag = target as ChatListFragment
                // The map goes through a raw cast and then an unchecked typed cast, so its key and
                // value types are never checked here.
                val map = argument as Map<*, *>
                @Suppress("UNCHECKED_CAST")
                val typedMap = map as Map<String, EaseConversationInfo>
                val convs: List<EaseConversationInfo>? = frag.conversations
                // A null list and an empty list both skip the launch, so no job starts for a
                // fragment with no conversations.
                if (!convs.isNullOrEmpty()) {
                    // The job runs on the background dispatcher and receives the conversation
                    // list, the typed map and the fragment, with null as its last argument.
                    CoroutineLauncher.start(androidx.lifecycle.u_2.a(frag), TaskDispatchers.background,
                        block = UpdateOnlineStatusSuspendLambda(convs, typedMap, frag, null))
                }
            }
        }
    }
}
