/*
 * Orders two kinds of values depending on mode: mode 0 compares byte arrays, and any other mode
 * compares ReportRecord objects by timestamp. An argument of the wrong type for the mode throws
 * ClassCastException.
 */
package comparison

import app.report.AnrReportSender
import records.ReportRecord
import safety.CrashGuard

class ComparatorByKind(private val mode: Int) : Comparator<Any> {

    override fun compare(e1: Any, e2: Any): Int {
        return when (mode) {
            0 -> {
                val v1 = e1 as ByteArray
                val v2 = e2 as ByteArray
                // A shorter array sorts first whatever its content. Arrays of equal length compare
                // byte by byte as signed values, e.g. -1 sorts before 1.
                if (v1.size == v2.size) {
                    for (i in v1.indices) {
                        if (v1[i] != v2[i]) {
                            return (v1[i] - v2[i]).toInt()
                        }
                    }
                    0
                } else {
                    v1.size - v2.size
                }
            }

            else -> {
                val first = e1 as ReportRecord
                val second = e2 as ReportRecord
                var result = 0
                // Newest timestamp first; records without a timestamp come first
                if (!CrashGuard.isDisabled(AnrReportSender::class.java)) {
                    try {
                        val firstTime = first.timestamp
                        result = if (firstTime == null) {
                            if (second.timestamp == null) 0 else -1
                        } else {
                            val secondTime = second.timestamp
                            // The operands are reversed so that a later timestamp sorts earlier.
                            if (secondTime == null) 1 else secondTime.compareTo(firstTime)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(AnrReportSender::class.java, e)
                    }
                }
                result
            }
        }
    }
}
