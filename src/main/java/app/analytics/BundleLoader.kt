package app.analytics

import android.os.Bundle
import android.util.JsonReader
import app.billing.EventSerializer
import app.database.DatabaseException
import app.futures.FutureChain
import app.media.Bundleable
import app.media.MediaTimeline
import app.util.BundleUtil
import app.util.ListenerSet
import com.android.billingclient.api.BillingResult
import java.io.IOException

class BundleLoader : ListenerSet.Event, FutureChain.Transformer, Bundleable.Creator, EventSerializer.ValueReader {

    /**
     * The constructor arguments are not stored, so both constructors build the same stateless
     * object.
     */
    constructor(eventTime: AnalyticsEventListener.EventTime, index: Int)

    constructor()

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Any? {
        // Parsing is left wholly to EventSerializer, and an IOException from the reader
        // propagates.
        return EventSerializer.parse(reader)
    }

    override fun apply(input: Any?): Any? {
        val e = input as Throwable
        // Always throws. input must be a Throwable, or the cast fails first.
        throw DatabaseException("Timed out while trying to open db.", e)
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        val windows = MediaTimeline.listFromBinder(
            MediaTimeline.Window.CREATOR,
            BundleUtil.getValue(bundle, MediaTimeline.FIELD_WINDOWS)
        )
        val periods = MediaTimeline.listFromBinder(
            MediaTimeline.Period.CREATOR,
            BundleUtil.getValue(bundle, MediaTimeline.FIELD_PERIODS)
        )
        // If shuffled indices are absent, the order falls back to identity, sized by windows
        // rather than periods. Three windows give [0, 1, 2].
        var shuffledIndices = bundle.getIntArray(MediaTimeline.FIELD_SHUFFLED_INDICES)
        if (shuffledIndices == null) {
            // Fall back to the unshuffled order
            val size = windows.size
            shuffledIndices = IntArray(size)
            for (i in 0 until size) {
                shuffledIndices[i] = i
            }
        }
        return MediaTimeline.RemoteTimeline(windows, periods, shuffledIndices)
    }

    override fun invoke(listener: Any?) {
        listener as AnalyticsEventListener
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
