/*
 * Computes a whole-year age from a birth date, measured against the time returned by
 * TimeUtils.now(), and also exposes a shared yyyy-MM-dd formatter.
 */
package app.files;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.ntp.TimeUtils;

public final class DateUtils {

    private static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * 根据生日本地计算年龄
     */
    public static int getAge(final Date birthday) {
        try {
            final Date now = new Date(TimeUtils.now());
            final Calendar nowCa = Calendar.getInstance();
            nowCa.setTimeInMillis(now.getTime());
            nowCa.set(Calendar.HOUR_OF_DAY, 0);
            nowCa.set(Calendar.MINUTE, 0);
            nowCa.set(Calendar.SECOND, 0);
            nowCa.set(Calendar.MILLISECOND, 0);
            final Date nowDate = nowCa.getTime();

            Calendar birthCa = Calendar.getInstance(Locale.getDefault());
            birthCa.setTime(birthday);
            Calendar nowCa2 = Calendar.getInstance(Locale.getDefault());
            nowCa2.setTime(nowDate);
            // Starts from the plain year difference and subtracts one while this year's birthday
            // is still ahead. For example, a birth day of 15 against today's 14 in the same month
            // turns 24 into 23. Months are compared first, so a 29 February birthday counts as
            // reached only from 1 March in common years.
            int age = nowCa2.get(Calendar.YEAR) - birthCa.get(Calendar.YEAR);
            if (birthCa.get(Calendar.MONTH) > nowCa2.get(Calendar.MONTH)
                    || ((birthCa.get(Calendar.MONTH) == nowCa2.get(Calendar.MONTH))
                    && (birthCa.get(Calendar.DAY_OF_MONTH) > nowCa2.get(Calendar.DAY_OF_MONTH)))) {
                age--;
            }
            // A birthday later than today clamps to 0. Any exception, such as setTime on a null
            // birthday, returns -1, which signals that no age could be computed.
            return age < 0 ? 0 : age;
        } catch (Exception e) {
            return -1;
        }

    }
}
