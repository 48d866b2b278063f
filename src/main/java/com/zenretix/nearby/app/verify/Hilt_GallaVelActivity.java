/*
 * Registers a GallaVelActivityListener from the constructor; inject() runs its body only on the
 * first call, casting generatedComponent() to GallaVelComponentL and this to GallaVelActivity.
 */
package com.zenretix.nearby.app.verify;

import com.zenretix.nearby.compat.BaseActivity;

import app.gallavel.GallaVelComponentL;
import app.gallavel.GallaVelActivityListener;

/**
 * 为 GallaVelActivity 提供 Hilt 注入的基类
 */
public abstract class Hilt_GallaVelActivity extends BaseActivity {

  public boolean injected = false;

  public Hilt_GallaVelActivity() {
    addOnContextAvailableListener(new GallaVelActivityListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      // The flag is set before the casts, so if one throws, a later call still returns without
      // repeating them.
      injected = true;

      GallaVelComponentL component = ((GallaVelComponentL) generatedComponent());

      GallaVelActivity activity = (GallaVelActivity) this;
    }
  }
}
