package app.analytics

import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.analytics.AnalyticsListener

import android.os.Bundle
import com.android.billingclient.api.BillingResult
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Timeline

// The library halves R8 merged in here stay in their libraries (ExoPlayer's Timeline.CREATOR, the
// transport store's lock wait, the JSON value reader); the billing listener below is the app's.
class BundleLoader : ListenerSet.Event<AnalyticsListener>, Bundleable.Creator<Timeline> {

    /**
     * The constructor arguments are not stored, so both constructors build the same stateless
     * object.
     */
    constructor(eventTime: AnalyticsListener.EventTime, index: Int)

    constructor()

    fun apply(input: Any?): Any? {
        val e = input as Throwable
        // Always throws. input must be a Throwable, or the cast fails first.
        throw SynchronizationException("Timed out while trying to open db.", e)
    }

    override fun fromBundle(bundle: Bundle): Timeline = Timeline.CREATOR.fromBundle(bundle)

    override fun invoke(listener: AnalyticsListener) {
    }

    companion object {
        @JvmStatic
        fun onBillingResult(billingResult: BillingResult, purchases: List<*>?) {
            if (purchases != null) {
                purchases.isEmpty()
            }
        }
    }
}
