/*
 * Hands the activity's context-available callback to its inject method, so injection runs once the
 * activity first has a context.
 */
package com.zenretix.nearby.app.vip;

import android.content.Context;


import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the activity once its context is available. */
public final class VIPPurchaseActivityListener implements OnContextAvailableListener {

  public final Hilt_VIPPurchaseActivity activity;

  public VIPPurchaseActivityListener(Hilt_VIPPurchaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The context argument goes unused; injection needs only the activity held since construction.
    this.activity.inject();
  }

}
