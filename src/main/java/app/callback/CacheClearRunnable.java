/*
 * Runnable whose run calls E4.c with no arguments, so the call can be queued.
 */
package app.callback;

import com.inmobi.media.E4;

public final class CacheClearRunnable implements Runnable {

     public CacheClearRunnable() {
     }

     @Override
     public final void run() {
        E4.c();
     }
  }
