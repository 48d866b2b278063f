/*
 * Packs several unrelated callbacks into one Runnable. The constructor stores an integer selector
 * plus an untyped target and argument, and run() casts both to the types the selected branch
 * expects and then performs that branch. A wrong pairing of kind and argument shows up only as a
 * ClassCastException when run() executes. Any kind outside 0 to 3 falls into the message-send
 * branch.
 */
package app.callbacks

import android.view.View
import android.widget.EditText

import com.applovin.impl.sdk.j_2
import com.applovin.sdk.AppLovinSdk

import crashguard.CrashGuard

import functional.ValueConsumer

import io.openim.android.sdk.generics.ReturnWithSdkErr
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.manager.MessageManager

import java.util.concurrent.atomic.AtomicReference

import rendering.ResultEvent

import support.StringBuilderAppender

import viewtracking.TextFieldWatcher

class `CallbackTask`(val kind : Int,
                     val target : Any,
                     val argument : Any?) : Runnable {


    override fun run() {
        when(kind){
            0 -> {
                val result = target as ResultHolder
                // The consumer is read from the reference when the task runs, not when it is
                // built, so whichever consumer was stored last is the one notified.
                val reference = argument as AtomicReference<*>
                (reference.get() as ValueConsumer).accept(ResultEvent(result))
            }
            1 -> {
                StringBuilderAppender.append(target)
                val query = argument as String?
                // There is no owning instance for this callback, so it always fails
                throw NullPointerException()
            }
            2 -> {
                val sdk = target as j_2
                val listener = argument as AppLovinSdk.`SdkInitializationListener`?
                j_2.j(sdk, listener)
            }
            3 -> {
                val rootView = target as View
                val applicationId = argument as TextFieldWatcher
                // All work is skipped while CrashGuard reports TextFieldWatcher as crashing;
                // otherwise any throwable from attaching goes to CrashGuard instead of
                // propagating.
                if (CrashGuard.isCrashing(TextFieldWatcher::class.java)) return
                try {
                    // Only EditText roots get the watcher; any other View is ignored.
                    if (rootView is EditText) {
                        applicationId.attach(rootView)
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(TextFieldWatcher::class.java, e)
                }
            }
            else -> {
                val callback = target as OnMsgSendCallback
                val err = argument as ReturnWithSdkErr?
                MessageManager.b(callback, err)
            }
        }
    }
}
