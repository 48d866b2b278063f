/*
 * Runnable whose run calls Y1.a with no arguments, so it can be queued.
 */
package app.callback;

import com.inmobi.media.Y1;

public final class StatsRunnable implements Runnable {

     public StatsRunnable() {
     }

     @Override
     public final void run() {
        Y1.a();
     }
  }
