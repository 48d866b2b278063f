package wk

import org.greenrobot.eventbus.EventBus

/** A call's peer hung up, declined or cancelled: the call screens close. */
const val CALL_RELEASE = 1

/** The called peer joined: data is the HX cmd message. */
const val JOIN_CALL = 2

/** A call signal for the voice-call screens, posted on the app's EventBus. */
class Event(val type: Int, val data: Any? = null)

object EventBusCore {
    fun post(event: Event) {
        EventBus.getDefault().post(event)
    }
}
