/*
 * Chooses a span factory by platform level: below API 34 it returns DefaultSpanFactory. At 34 or
 * above, or when the level cannot be read, it returns FallbackSpanFactory.
 */
package platform

import android.os.Build
import base.BaseProvider
import fallback.FallbackSpanFactory
import span.DefaultSpanFactory
import span.RandomSource

class SpanFactoryProvider : BaseProvider {
    constructor() : super(0)

    constructor(i: Int) : super(0)

    fun createSpanFactory(): RandomSource {
        val sdkInt = BuildInfo.sdkInt
        return if (sdkInt != null && sdkInt < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            DefaultSpanFactory()
        } else {
            FallbackSpanFactory(0)
        }
    }

    object BuildInfo {
        /**
         * Read once by reflection on first use. A failure, a non-Int value or a value of zero or
         * below leaves it null.
         */
        val sdkInt: Int? =
            runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }.getOrNull()?.takeIf { it > 0 }
    }
}
