/*
 * Pairs an analytics listener event with a static helper that lowercases text under null checks.
 */
package app.analytics

import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.analytics.AnalyticsListener

import app.decoder.DecoderEvaluation
import app.media.MediaFormat
import java.util.Locale
import kotlin.jvm.internal.Intrinsics

class LocaleLowerCase(
    eventTime: AnalyticsListener.EventTime,
    format: MediaFormat,
    evaluation: DecoderEvaluation
) : ListenerSet.Event {

    override fun invoke(listener: Any?) {
        // The only effect is this cast, which throws ClassCastException for a listener that is not
        // an AnalyticsListener.
        listener as AnalyticsListener
    }

    companion object {
        @JvmStatic
        fun lowerCaseWithLocale(
            locale: Locale?,
            localeMessage: String,
            text: String,
            targetLocale: Locale,
            resultMessage: String
        ): String {
            // locale is only null-checked here, failing with localeMessage. The lowering itself
            // uses targetLocale, and a null result fails with resultMessage.
            Intrinsics.checkNotNullExpressionValue(locale, localeMessage)
            val lowerCase = text.lowercase(targetLocale)
            Intrinsics.checkNotNullExpressionValue(lowerCase, resultMessage)
            return lowerCase
        }
    }
}
