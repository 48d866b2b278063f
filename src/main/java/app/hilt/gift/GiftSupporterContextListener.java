/*
 * Holds one Hilt_GiftSupporterActivity and calls its inject method each time the context-available
 * callback fires; the context passed to the callback is not used.
 */
package app.hilt.gift;

import android.content.Context;

import com.zenretix.nearby.party.commercial.gift.support.Hilt_GiftSupporterActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the activity once its context is available. */
public final class GiftSupporterContextListener implements OnContextAvailableListener {

  public final Hilt_GiftSupporterActivity activity;

  public GiftSupporterContextListener(Hilt_GiftSupporterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    this.activity.inject();
  }

}
