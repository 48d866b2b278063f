/*
 * Touch listener that passes each event to y6_2.a. Its boolean result tells the view whether the
 * event was consumed.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.y6_2;

public final class TouchDelegateListener implements View.OnTouchListener {

     public TouchDelegateListener() {
     }

     @Override
     public final boolean onTouch(View view, MotionEvent motionEvent) {
        return y6_2.a(view, motionEvent);
     }
  }
