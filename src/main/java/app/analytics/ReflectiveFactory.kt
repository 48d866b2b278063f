/*
 * Pairs an analytics listener event that only casts its listener with a static helper that builds
 * a PropertyAccessor through the given ReflectionFactory.
 */
package app.analytics

import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.analytics.AnalyticsListener

import app.media.PlayerState
import app.reflect.PropertyAccessor
import kotlin.jvm.internal.ReflectionFactory

class ReflectiveFactory(eventTime: AnalyticsListener.EventTime, state: PlayerState) : ListenerSet.Event {

    override fun invoke(listener: Any?) {
        listener as AnalyticsListener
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
            // cls, name, signature and flags are passed on unchanged to build the reference.
            return reflectionFactory.d(kotlin.jvm.internal.v_2(cls, name, signature, flags))
        }
    }
}
