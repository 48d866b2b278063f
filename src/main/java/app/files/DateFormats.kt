package app.files

import android.app.DatePickerDialog
import android.content.Context
import app.picker.DateSelectListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date texts and the date picker. Day and time texts follow the device's time zone.
 */
object DateFormats {
    /** Time of day, as shown beside chat messages of today and yesterday. */
    val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val dateTime = dateTimeFormat

    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    fun formatDate(millis: Long, pattern: String): String = format(millis, pattern)

    /** seconds: a server timestamp, shown in the device's date style. */
    fun format(context: Context, seconds: Long): String =
        android.text.format.DateFormat.getDateFormat(context).format(Date(seconds * 1000))

    /** Today as yyyy-MM-dd, the prefix of the "date#count" values kept per day. */
    @JvmStatic
    fun today(): String = format(System.currentTimeMillis(), "yyyy-MM-dd")

    fun currentDateString(): String = today()

    fun getCurrentDate(): String = today()

    /** Whole calendar days from start to end: 0 on the same day, 1 from one day to the next. */
    fun daysBetween(start: Date, end: Date): Int =
        TimeUnit.MILLISECONDS.toDays(startOfDay(end) - startOfDay(start)).toInt()

    /** 0 when both fall on the same day; otherwise below or above 0 as first is earlier or later. */
    fun compareDays(first: Date, second: Date): Int = startOfDay(first).compareTo(startOfDay(second))

    private fun startOfDay(date: Date): Long = Calendar.getInstance().run {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // The offset keeps days whole across daylight-saving changes.
        timeInMillis + get(Calendar.DST_OFFSET)
    }

    /**
     * Opens a date picker on text (yyyy-MM-dd; today when it does not parse), up to today. A date
     * the listener refuses opens the picker again on that date.
     */
    fun showPicker(context: Context, text: String?, listener: DateSelectListener) {
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        runCatching { dayFormat.parse(text ?: "") }.getOrNull()?.let { calendar.time = it }
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            val date = GregorianCalendar(year, month, day).time
            if (!listener.onDateSelected(date)) {
                showPicker(context, dayFormat.format(date), listener)
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    fun showBirthdayPicker(context: Context, birthday: String?, listener: DateSelectListener) =
        showPicker(context, birthday, listener)
}
