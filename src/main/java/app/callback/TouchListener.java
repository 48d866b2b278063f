/*
 * Touch listener that passes each event to R9.a, whose result decides whether the event was
 * consumed.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.R9;

public final class TouchListener implements View.OnTouchListener {

     @Override
     public final boolean onTouch(View view, MotionEvent motionEvent) {
        return R9.a(view, motionEvent);
     }
  }
