package app.analytics

import app.media.PlayerState
import app.reflect.PropertyAccessor
import app.util.ListenerSet
import kotlin.jvm.internal.ReflectionFactory

class ReflectiveFactory(eventTime: AnalyticsEventListener.EventTime, state: PlayerState) : ListenerSet.Event {

    override fun invoke(listener: Any?) {
        // Only casts the listener. A listener of any other type throws ClassCastException, and no
        // callback is made.
        listener as AnalyticsEventListener
    }

    companion object {
        @JvmStatic
        fun propertyReference(
            cls: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            reflectionFactory: ReflectionFactory
        ): PropertyAccessor {
            return reflectionFactory.d(kotlin.jvm.internal.v_2(cls, name, signature, flags))
        }
    }
}
