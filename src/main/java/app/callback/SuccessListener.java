/*
 * Task success listener that hands each result to K0.a together with the callback given to the
 * constructor.
 */
package app.callback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.inmobi.media.K0;

import app.text.TextHelper;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

public final class SuccessListener implements OnSuccessListener, TextHelper.Callback {

     public final Object callback;

     public SuccessListener(Serializable callback) {
        this.callback = callback;
     }

     @Override
     public final void onSuccess(Object result) {
        // The callback is stored as a Serializable but cast to Function1 only here, so a callback
        // of another type fails when a result arrives.
        K0.a((Function1)this.callback, result);
     }
  }
