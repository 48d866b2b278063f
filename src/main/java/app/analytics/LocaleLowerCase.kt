package app.analytics

import app.decoder.DecoderEvaluation
import app.media.MediaFormat
import app.util.ListenerSet
import java.util.Locale
import kotlin.jvm.internal.Intrinsics

class LocaleLowerCase(
    eventTime: AnalyticsEventListener.EventTime,
    format: MediaFormat,
    evaluation: DecoderEvaluation
) : ListenerSet.Event {

    override fun invoke(listener: Any?) {
        listener as AnalyticsEventListener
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
            // Only locale is null-checked; the lowering uses targetLocale. For example, "TITLE"
            // under a Turkish locale gives "tıtle".
            Intrinsics.checkNotNullExpressionValue(locale, localeMessage)
            val lowerCase = text.lowercase(targetLocale)
            Intrinsics.checkNotNullExpressionValue(lowerCase, resultMessage)
            return lowerCase
        }
    }
}
