// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): message time as shown in lists.
package com.hyphenate.easeui.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EaseDateUtils {
    /** "HH:mm" for today, "MM-dd HH:mm" within the year, else "yyyy-MM-dd". */
    public static String getTimestampString(Context context, Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) pattern = "yyyy-MM-dd";
        else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) pattern = "MM-dd HH:mm";
        else pattern = "HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
