// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): its logger.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
